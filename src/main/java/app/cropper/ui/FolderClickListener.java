/*
 * Click listener for one row of the folders list: it makes the folder at its position the current
 * one in both the activity and its view model, redraws the list, then toggles the folder panel.
 */
package app.cropper.ui;

import android.view.View;

import com.baijiahulian.common.cropperv2.PhotoSelectActivity;

public class FolderClickListener implements View.OnClickListener {

    public final PhotoSelectActivity.FoldersAdapter adapter;
    public final int position;

    public FolderClickListener(PhotoSelectActivity.FoldersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.mSelectFolder = adapter.activity.mAllPhotoFolders.get(position);
        adapter.activity.mViewModel.setCurrentFolder(adapter.activity.mSelectFolder);
        adapter.activity.mFoldersAdapter.notifyDataSetChanged();
        adapter.activity.mViewModel.toggleFolderPannel();
    }
}
