// Stands in for the live-class SDK's LPWSResponseEmitterFlowable (com.baijiayun.livecore): server responses as a Flowable.
package com.baijiayun.livecore.utils;

public class LPWSResponseEmitterFlowable<T> {
}
