// Stand-in for the live-class SDK's room context: what the room holds, as its pieces ask for it.
package com.baijiayun.livecore.context;

import android.content.Context;

import com.baijiayun.livecore.hubble.LPHubbleManager;
import com.baijiayun.livecore.models.LPLoginModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.viewmodels.impl.LPGlobalViewModel;
import com.baijiayun.livecore.viewmodels.impl.LPMediaViewModel;

public class LPSDKContext {
    public Context context;
    public IUserModel teacherUser;
    public IUserModel currentUser;
    public LPGlobalViewModel globalVM = new LPGlobalViewModel();
    public LPMediaViewModel mediaVM;
    public LPHubbleManager hubbleManager = new LPHubbleManager();
    public OnLiveRoomListener roomErrorListener;
    public LPLoginModel masterInfo = new LPLoginModel();
    public LPLoginModel chatLoginModel = new LPLoginModel();
    public LPRoomInfo roomInfo = new LPRoomInfo();

    public Context getContext() { return context; }

    public IUserModel getTeacherUser() { return teacherUser; }

    public IUserModel getCurrentUser() { return currentUser; }

    public LPGlobalViewModel getGlobalVM() { return globalVM; }

    public LPMediaViewModel getMediaVM() { return mediaVM; }

    public LPHubbleManager getHubbleManager() { return hubbleManager; }

    public OnLiveRoomListener getRoomErrorListener() { return roomErrorListener; }

    public LPLoginModel getMasterInfo() { return masterInfo; }

    public LPLoginModel getChatLoginModel() { return chatLoginModel; }

    public LPRoomInfo getRoomInfo() { return roomInfo; }
}
