// Stand-in for the chat UI kit's message fragment: shows the session it was opened for.
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.fragment.TFragment;

public class MessageFragment extends TFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the session type and account are shown as text here, unlike the UI kit's message
        // list and input panel.
        TextView view = new TextView(inflater.getContext());
        view.setText(getArguments().getSerializable("type") + " " + getArguments().getString("account"));
        return view;
    }
}
