/*
 * Click listener for a photo cell. In multi mode it previews all current photos; otherwise it
 * makes the tapped photo the only selection and opens either the editor or a preview of nearby
 * photos.
 */
package app.cropper.ui;

import android.view.View;

import com.baijiahulian.common.cropperv2.ImageCropProxy;
import com.baijiahulian.common.cropperv2.PhotoEditActivity;
import com.baijiahulian.common.cropperv2.PhotoPreviewActivity;
import com.baijiahulian.common.cropperv2.PhotoSelectViewModel;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoItemClickListener implements View.OnClickListener {

    public final PhotoSelectViewModel.PhotoAdapter owner;
    public final int position;
    public final PhotoInfo photo;

    public PhotoItemClickListener(PhotoSelectViewModel.PhotoAdapter owner, int position, PhotoInfo photo) {
        this.owner = owner;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (ImageCropProxy.mFunctionConfig.isMultiModel()) {
            // The index passed is position - 1, so position 1 opens the first photo.
            PhotoPreviewActivity.launch(owner.viewModel.mActivity, owner.viewModel.mCurPhotos, position - 1);
        } else {
            ImageCropProxy.mFunctionConfig.getSelectedList().clear();
            ImageCropProxy.mFunctionConfig.getSelectedList().put(photo.getPhotoPath(), photo);
            if (ImageCropProxy.mFunctionConfig.isEnableCrop()) {
                PhotoEditActivity.launch(owner.viewModel.mActivity);
            } else {
                // Preview a window of up to 10 photos around the tapped one.
                int start = Math.max(0, position - 5);
                List<PhotoInfo> list = new ArrayList<>();
                // Example: position 12 with 30 photos gives start 7 and count 10, so photos 7 to
                // 16 are shown.
                int count = Math.min(10, owner.viewModel.mCurPhotos.size() - start);
                list.addAll(owner.viewModel.mCurPhotos.subList(start, start + count));
                // Index 12 - 7 - 1 = 4 in that window is photo 11, the same position - 1 offset as
                // above.
                PhotoPreviewActivity.launch(owner.viewModel.mActivity, list, position - start - 1);
            }
        }
    }
}
