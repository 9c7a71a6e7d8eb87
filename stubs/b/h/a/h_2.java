// Stand-in for ImmersionBar (com.gyf.barlibrary), under the obfuscated names the code calls:
// c(activity) = with, a(bar) = hideBar, b() = init, h = the bar parameters (h.a = status bar color),
// d = the activity, n = the navigation bar observer, o = the keyboard patch, c = the instances by name, j = this one's name.
package b.h.a;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Build;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public static Map<String, h_2> c = new HashMap<>();

    public final Params h = new Params();
    public Activity d;
    public ContentObserver n;
    public Patch o;
    public String j;
    private b_2 hide;

    public static class Params {
        public int a;
        public boolean f;
        /** keyboardEnable and keyboardMode (a soft input mode). */
        public boolean y;
        public int z;
    }

    public static class Patch {
        public void a() {
        }
    }

    public static h_2 c(Activity activity) {
        String name = activity.getClass().getName();
        h_2 bar = c.get(name);
        if (bar == null) {
            bar = new h_2();
            bar.d = activity;
            bar.j = name;
            c.put(name, bar);
        }
        return bar;
    }

    public h_2 a(b_2 bar) {
        hide = bar;
        return this;
    }

    public void b() {
        if (h.y) {
            d.getWindow().setSoftInputMode(h.z);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            d.getWindow().setStatusBarColor(h.a);
        }
        if (hide == b_2.FLAG_HIDE_BAR) {
            d.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
