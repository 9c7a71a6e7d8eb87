// Stands in for the photo picker's base screen (com.baijiahulian.common.cropperv2).
package com.baijiahulian.common.cropperv2;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

public class PhotoBaseActivity extends Activity {
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    public void finishGalleryFinalPage() {
        finish();
    }
}
