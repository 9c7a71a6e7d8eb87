package com.mimedex.jiazhongxiao.data

/**
 * 课程
 *  type
 *  1录播
 *  2直播
 *  3线下
 */



val RECORDINGTYPE get() = 1
val LIVEBROADCASTTYPE get() = 2
val ONLINETYPE get() = 3
