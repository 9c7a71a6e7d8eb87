// Stand-in for the live-class SDK's LPAnswerRecordModel (a type argument only).
package com.baijiayun.livecore.models;

public class LPAnswerRecordModel {
}
