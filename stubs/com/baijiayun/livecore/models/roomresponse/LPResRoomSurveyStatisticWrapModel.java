// Stand-in for the live-class SDK's room message: a survey's statistics, wrapped.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomSurveyStatisticWrapModel {
    public Object statisticModel;
}
