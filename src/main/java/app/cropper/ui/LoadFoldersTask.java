/*
 * Task for the async dispatcher. runInBackground reloads all photo folders into the activity's
 * list and picks a default folder, and runInMain then hands the selected folder to the view model.
 */
package app.cropper.ui;

import com.baijiahulian.common.cropperv2.PhotoSelectActivity;
import com.baijiahulian.common.cropperv2.model.PhotoFolderInfo;
import com.baijiahulian.common.cropperv2.utils.CCDispatchAsync;
import com.baijiahulian.common.cropperv2.utils.PhotoTools;

import java.util.List;

public class LoadFoldersTask implements CCDispatchAsync.CCDisPatchRunnable {

    public final PhotoSelectActivity activity;

    public LoadFoldersTask(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground() {
        activity.mAllPhotoFolders.clear();
        List<PhotoFolderInfo> tmpFolders = PhotoTools.getAllPhotoFolder(activity);
        activity.mAllPhotoFolders.addAll(tmpFolders);
        if (activity.mSelectFolder == null) {
            // Runs only when nothing is selected yet; get(0) needs at least one folder in the
            // refilled list.
            activity.mSelectFolder = activity.mAllPhotoFolders.get(0);
        }
    }

    @Override
    public void runInMain() {
        activity.mViewModel.setCurrentFolder(activity.mSelectFolder);
    }
}
