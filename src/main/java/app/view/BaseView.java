/*
 * Implementers override only the hooks they support; calls to the other hooks are ignored.
 */
package app.view;

import android.content.Context;

/**
 * What a screen offers its helpers: a loading dialog, a short tip and its context.
 * The defaults do nothing, for views that have no dialog of their own.
 */
public interface BaseView {
    default void showLoading(String msg) {
    }

    default void showTip(String msg) {
    }

    default void dismissLoading() {
    }

    default Context getActivityContext() {
        // Null unless overridden, so callers must handle a missing context.
        return null;
    }
}
