// Stand-in for the chat UI kit's base fragment: a fragment that knows its container.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() { return containerId; }
    public void setContainerId(int containerId) { this.containerId = containerId; }
}
