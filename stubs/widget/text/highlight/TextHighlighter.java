// Stand-in for NiceSpinner's SpinnerTextFormatter (org.angmarch.views), under the name the code calls: makes an item's shown text.
package widget.text.highlight;

import android.text.Spannable;

public interface TextHighlighter {
    Spannable highlight(String text);
}
