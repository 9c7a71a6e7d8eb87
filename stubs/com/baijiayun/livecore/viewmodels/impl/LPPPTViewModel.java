// Stand-in for the live-class SDK's PPT view model: the fragment listener it holds.
package com.baijiayun.livecore.viewmodels.impl;

public class LPPPTViewModel implements PPTVM {
    public PPTVM.LPPPTFragmentInterface mListener;
}
