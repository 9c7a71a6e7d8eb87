/*
 * Loads typefaces from the app assets under fonts/ and memoizes them by name in one static map,
 * doing every lookup and insert while holding the map's lock.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class TypefaceCache
{
    public static final SimpleArrayMap<String, Typeface> typefaces = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String typeface)
    {
        synchronized (typefaces)
        {
            if (!typefaces.containsKey(typeface))
            {
                try
                {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typeface));
                    typefaces.put(typeface, t);
                    return t;
                }
                catch (RuntimeException e)
                {
                    // A failed load is not cached, so the same name is tried again on the next
                    // call.
                    return null;
                }
            }
            else
            {
                return typefaces.get(typeface);
            }
        }
    }
}
