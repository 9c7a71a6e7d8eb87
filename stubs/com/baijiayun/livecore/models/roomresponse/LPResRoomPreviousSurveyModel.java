// Stand-in for the live-class SDK's room message (PreviousSurvey).
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomPreviousSurveyModel {
}
