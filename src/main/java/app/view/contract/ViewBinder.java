/*
 * Contract for binding a View together with a BindListener, which declares no methods of its own.
 */
package app.view.contract;

import android.view.View;

public interface ViewBinder {

    void bind(View view, BindListener listener);

    interface BindListener {
    }
}
