// Stand-in for the live-class SDK's static PPT view (named as a log source only).
package com.baijiayun.livecore.ppt;

public class StaticPPTView {
}
