/*
 * Click listener that adds or removes one photo in the shared selection map, which is keyed by
 * photo path, and sets the checkbox icon to match. Adding past the configured maximum shows a
 * toast instead.
 */
package app.cropper.ui;

import android.view.View;
import android.widget.ImageButton;

import com.baijiahulian.common.cropper.R;
import com.baijiahulian.common.cropperv2.ImageCropProxy;
import com.baijiahulian.common.cropperv2.PhotoSelectViewModel;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;

public class CheckboxClickListener implements View.OnClickListener {

    public final PhotoSelectViewModel.PhotoAdapter owner;
    public final PhotoInfo photo;
    public final ImageButton checkbox;

    public CheckboxClickListener(PhotoSelectViewModel.PhotoAdapter owner,
                                 PhotoInfo photo, ImageButton checkbox) {
        this.owner = owner;
        this.photo = photo;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(View v) {
        // True when this photo's path is already selected, so the click removes it.
        boolean isRemove = ImageCropProxy.mFunctionConfig.getSelectedList().containsKey(photo.getPhotoPath());
        // The limit applies only to adding: with max 9 and 9 selected, an unselected photo gets
        // the toast, while a selected one can still be removed.
        if (!isRemove && ImageCropProxy.mFunctionConfig.getSelectedList().size() >= ImageCropProxy.mFunctionConfig.getMaxSize()) {
            owner.viewModel.mActivity.toast(owner.viewModel.mActivity.getString(R.string.common_crop_tips_max_count, ImageCropProxy.mFunctionConfig.getMaxSize()));
        } else {
            if (isRemove) {
                ImageCropProxy.mFunctionConfig.getSelectedList().remove(photo.getPhotoPath());
                checkbox.setImageResource(R.drawable.common_crop_ic_checkbox_unchecked);
            } else {
                ImageCropProxy.mFunctionConfig.getSelectedList().put(photo.getPhotoPath(), photo);
                checkbox.setImageResource(R.drawable.common_crop_ic_checkbox_checked);
            }
        }
        // Runs in every branch, including the limit toast.
        owner.viewModel.refreshUI();
    }
}
