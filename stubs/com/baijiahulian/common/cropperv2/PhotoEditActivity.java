// Stands in for the photo picker's crop screen (com.baijiahulian.common.cropperv2): the photo, its crop view and the result.
package com.baijiahulian.common.cropperv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.ArrayList;

public class PhotoEditActivity extends PhotoBaseActivity {
    public PhotoInfo mPhotoInfo;
    public ImageView mCropView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PhotoEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoInfo = ImageCropProxy.mFunctionConfig.getSelectedList().values().iterator().next();
        mCropView = new ImageView(this);
        setContentView(mCropView);
    }

    public void resultData() {
        setResult(RESULT_OK, new Intent().putExtra("photos", new ArrayList<>(ImageCropProxy.mFunctionConfig.getSelectedList().values())));
        finish();
    }
}
