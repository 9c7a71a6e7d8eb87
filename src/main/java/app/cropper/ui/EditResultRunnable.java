/*
 * Runnable that makes the edited photo the only selected entry, clears the crop view's bitmap and
 * then calls the activity's resultData.
 */
package app.cropper.ui;

import com.baijiahulian.common.cropperv2.ImageCropProxy;
import com.baijiahulian.common.cropperv2.PhotoEditActivity;

public class EditResultRunnable implements Runnable {

    public final PhotoEditActivity activity;

    public EditResultRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageCropProxy.mFunctionConfig.getSelectedList().clear();
        // The selection is filled before resultData runs, so at that point it holds just this one
        // photo.
        ImageCropProxy.mFunctionConfig.getSelectedList().put(activity.mPhotoInfo.getPhotoPath(), activity.mPhotoInfo);
        activity.mCropView.setImageBitmap(null);
        activity.resultData();
    }
}
