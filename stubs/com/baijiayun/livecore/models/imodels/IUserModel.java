// Stand-in for the live-class SDK's user interface: id and role.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {
    String getUserId();

    LPConstants.LPUserType getType();
}
