// Stands in for the live-class SDK's LPJsonModel (com.baijiayun.livecore): a JSON message model.
package com.baijiayun.livecore.models;

public class LPJsonModel {
}
