// Stand-in for ImmersionBar (com.gyf.barlibrary): status and navigation bar settings for an activity,
// with the fields that the app's own destroy path reads kept public.
package com.gyf.barlibrary;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBar {
    public static Map<String, ImmersionBar> mImmersionBarMap = new HashMap<>();

    public final BarParams mBarParams = new BarParams();
    public Activity mActivity;
    public ContentObserver mNavigationObserver;
    public FitsKeyboard mFitsKeyboard;
    public String mImmersionBarName;
    private BarHide barHide;

    public static ImmersionBar with(Activity activity) {
        String name = activity.getClass().getName();
        ImmersionBar bar = mImmersionBarMap.get(name);
        if (bar == null) {
            bar = new ImmersionBar();
            bar.mActivity = activity;
            bar.mImmersionBarName = name;
            mImmersionBarMap.put(name, bar);
        }
        return bar;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /**
     * Applies only the soft input mode, the status bar colour and the hide flags, while
     * ImmersionBar's own init also styles the navigation bar and fits the content to the bars.
     */
    public void init() {
        if (mBarParams.keyboardEnable) {
            mActivity.getWindow().setSoftInputMode(mBarParams.keyboardMode);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            mActivity.getWindow().setStatusBarColor(mBarParams.statusBarColor);
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
