// Stands in for the live-class SDK's LPUploadScreenshotResult (com.baijiayun.livecore): the answer to a screenshot upload.
package com.baijiayun.livecore.models;

public class LPUploadScreenshotResult {
}
