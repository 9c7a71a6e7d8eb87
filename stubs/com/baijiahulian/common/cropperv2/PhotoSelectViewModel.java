// Stands in for the photo picker's selection view model (com.baijiahulian.common.cropperv2): the shown folder's photos.
package com.baijiahulian.common.cropperv2;

import com.baijiahulian.common.cropperv2.model.PhotoFolderInfo;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectViewModel {
    public final PhotoSelectActivity mActivity;
    public final List<PhotoInfo> mCurPhotos = new ArrayList<>();
    public boolean folderPanelShown;

    public PhotoSelectViewModel(PhotoSelectActivity activity) {
        mActivity = activity;
    }

    public void setCurrentFolder(PhotoFolderInfo folder) {
        mCurPhotos.clear();
        mCurPhotos.addAll(folder.photoList);
        refreshUI();
    }

    public void toggleFolderPannel() {
        folderPanelShown = !folderPanelShown;
    }

    public void refreshUI() {
        mActivity.setTitle(ImageCropProxy.mFunctionConfig.getSelectedList().size() + "/" + ImageCropProxy.mFunctionConfig.getMaxSize());
    }

    public static class PhotoAdapter {
        public final PhotoSelectViewModel viewModel;

        public PhotoAdapter(PhotoSelectViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}
