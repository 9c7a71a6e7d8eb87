// Stand-in for the live-class UI SDK's room screen (com.baijiayun.live.ui): shows the room code and the user's name.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LiveRoomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("code") + "\n" + getIntent().getStringExtra("name"));
        setContentView(text);
    }
}
