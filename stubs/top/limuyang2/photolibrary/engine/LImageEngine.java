// Stands in for LPhotoPicker's LImageEngine (top.limuyang2.photolibrary): how the picker draws its thumbnails.
package top.limuyang2.photolibrary.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Callbacks the picker uses to draw thumbnails and to pause or resume loading.
 */
public interface LImageEngine {
    void load(Context context, ImageView imageView, String path, int placeholderRes, int resizeX, int resizeY);

    void pause(Context context);

    void resume(Context context);
}
