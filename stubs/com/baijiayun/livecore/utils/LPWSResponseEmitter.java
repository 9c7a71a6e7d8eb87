// Stands in for the live-class SDK's LPWSResponseEmitter (com.baijiayun.livecore): server responses as an Observable.
package com.baijiayun.livecore.utils;

public class LPWSResponseEmitter<T> {
}
