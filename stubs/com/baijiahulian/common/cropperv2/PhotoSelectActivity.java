// Stands in for the photo picker's selection screen (com.baijiahulian.common.cropperv2): folders and the view model.
package com.baijiahulian.common.cropperv2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiahulian.common.cropperv2.model.PhotoFolderInfo;
import com.baijiahulian.common.cropperv2.utils.CCDispatchAsync;

import java.util.ArrayList;
import java.util.List;

import app.cropper.ui.FolderClickListener;
import app.cropper.ui.LoadFoldersTask;

public class PhotoSelectActivity extends PhotoBaseActivity {
    public final List<PhotoFolderInfo> mAllPhotoFolders = new ArrayList<>();
    public PhotoFolderInfo mSelectFolder;
    public PhotoSelectViewModel mViewModel;
    public FoldersAdapter mFoldersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new PhotoSelectViewModel(this);
        mFoldersAdapter = new FoldersAdapter(this);
        ListView folders = new ListView(this);
        folders.setAdapter(mFoldersAdapter);
        setContentView(folders);
        CCDispatchAsync.dispatchAsync(new LoadFoldersTask(this));
    }

    public static class FoldersAdapter extends BaseAdapter {
        public final PhotoSelectActivity activity;

        public FoldersAdapter(PhotoSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.mAllPhotoFolders.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.mAllPhotoFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(activity);
            view.setText(activity.mAllPhotoFolders.get(position).folderName);
            view.setOnClickListener(new FolderClickListener(this, position));
            return view;
        }
    }
}
