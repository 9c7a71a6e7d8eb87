// Stand-in for the live-class SDK's media model: whose stream it is and what it carries.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPMediaModel {
    public String mediaId;
    public IUserModel user;
    public boolean videoOn;
    public boolean audioOn;

    public String getMediaId() { return mediaId; }

    public IUserModel getUser() { return user; }
}
