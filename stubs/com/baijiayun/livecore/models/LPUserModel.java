// Stand-in for the live-class SDK's user model; users are equal when their ids are.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String userId;
    public LPConstants.LPUserType type;

    public LPUserModel(String userId, LPConstants.LPUserType type) {
        this.userId = userId;
        this.type = type;
    }

    @Override
    public String getUserId() { return userId; }

    @Override
    public LPConstants.LPUserType getType() { return type; }

    @Override
    public boolean equals(Object o) {
        return o instanceof LPUserModel && userId.equals(((LPUserModel) o).userId);
    }

    @Override
    public int hashCode() { return userId.hashCode(); }
}
