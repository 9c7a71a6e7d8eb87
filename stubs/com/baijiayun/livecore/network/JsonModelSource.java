// Stands in for the live-class SDK's JsonModelSource (com.baijiayun.livecore): a source of JSON models.
package com.baijiayun.livecore.network;

public class JsonModelSource {
}
