// Stand-in for the live-class SDK's survey view model (a constructor argument only).
package com.baijiayun.livecore.viewmodels.impl;

public class LPSurveyViewModel {
}
