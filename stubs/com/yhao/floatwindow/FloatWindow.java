// Stand-in for FloatWindow (com.github.yhaolpz:FloatWindow, not served): shows its view over the filtered activities' content.
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

public class FloatWindow {
    private static B current;

    public static B with(Context context) {
        return new B((Application) context.getApplicationContext());
    }

    public static void destroy() {
        if (current != null) {
            current.app.unregisterActivityLifecycleCallbacks(current);
            current.detach();
            current = null;
        }
    }

    public static class B implements Application.ActivityLifecycleCallbacks {
        final Application app;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, x, y;
        boolean show;
        List<Class<?>> activities;

        B(Application app) {
            this.app = app;
        }

        public B setView(View view) { this.view = view; return this; }
        public B setWidth(int width) { this.width = width; return this; }
        public B setHeight(int height) { this.height = height; return this; }
        public B setX(int x) { this.x = x; return this; }
        public B setY(int y) { this.y = y; return this; }
        /**
         * Ignored here; FloatWindow uses these to let the user drag or slide the window.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) { return this; }
        /**
         * Ignored; the view lives in activity decor views, so it never shows over the home screen.
         */
        public B setDesktopShow(boolean show) { return this; }

        public B setFilter(boolean show, Class<?>... activities) {
            this.show = show;
            this.activities = Arrays.asList(activities);
            return this;
        }

        public void build() {
            destroy();
            current = this;
            app.registerActivityLifecycleCallbacks(this);
        }

        void detach() {
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activities != null && activities.contains(activity.getClass()) != show) return;
            detach();
            // FloatWindow shows the view in a window of its own; here it joins the resumed
            // activity's decor view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
            params.leftMargin = x;
            params.topMargin = y;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (view != null && view.getContext() != null && view.getRootView() == activity.getWindow().getDecorView()) detach();
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
