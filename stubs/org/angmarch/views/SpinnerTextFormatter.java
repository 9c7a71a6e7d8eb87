// Stand-in for NiceSpinner's SpinnerTextFormatter (org.angmarch.views): makes an item's shown text.
package org.angmarch.views;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
