// Stand-in for the live-class SDK's LPVideoSizeModel (a type argument only).
package com.baijiayun.livecore.models;

public class LPVideoSizeModel {
}
