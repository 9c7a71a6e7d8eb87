// Stand-in for the live-class SDK's room message (SurveyReceive).
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomSurveyReceiveModel {
}
