/*
 * Click listener for the adapter's camera item: each click asks the adapter's view-model activity
 * to request camera permission, and does nothing else.
 */
package app.cropper.ui;

import android.view.View;

import com.baijiahulian.common.cropperv2.PhotoSelectViewModel;

public class CameraClickListener implements View.OnClickListener {

    public final PhotoSelectViewModel.PhotoAdapter owner;

    public CameraClickListener(PhotoSelectViewModel.PhotoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.viewModel.mActivity.requestCameraPermission();
    }
}
