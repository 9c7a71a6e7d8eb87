// Stand-in for drawabletoolbox's DrawableBuilder (top.defaults:drawabletoolbox, not served): a rounded solid shape.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Only the two top corner radii and a solid fill are kept; bottom corners always stay square.
 */
public class DrawableBuilder {
    private int topLeft, topRight, color;

    public DrawableBuilder topLeftRadius(int radius) { topLeft = radius; return this; }
    public DrawableBuilder topRightRadius(int radius) { topRight = radius; return this; }
    public DrawableBuilder solidColor(int color) { this.color = color; return this; }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, 0, 0, 0, 0});
        return drawable;
    }
}
