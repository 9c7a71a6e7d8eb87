// Stands in for the photo picker's preview screen (com.baijiahulian.common.cropperv2): photos from a start index, a title bar.
package com.baijiahulian.common.cropperv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends PhotoBaseActivity {
    public TextView mTitleBar;

    public static void launch(Activity activity, List<PhotoInfo> photos, int position) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("photos", new ArrayList<>(photos));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = new TextView(this);
        setContentView(mTitleBar);
    }

    public void toggleTitleBar() {
        mTitleBar.setVisibility(mTitleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
