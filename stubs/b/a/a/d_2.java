// Stand-in for an obfuscated toast helper of an unknown library: a(context, text) shows a short toast.
package b.a.a;

import android.content.Context;
import android.widget.Toast;

public class d_2 {
    public static void a(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
