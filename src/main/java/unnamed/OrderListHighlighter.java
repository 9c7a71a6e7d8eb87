package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class OrderListHighlighter implements SpinnerTextFormatter<String> {
    public final int mode;
    public final Object obj;

    @Override
    public final Spannable format(String str) {
        int i = this.mode;
        if (i == 0) {
            SpannableString spannableString = new SpannableString(str);
            // 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span runs from 0 to the full length, so
            // every character gets the colour.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((OrderListActivity) this.obj).getActivityContext(), R.color.theme_color)), 0, str.length(), 17);
            return spannableString;
        } else if (i == 1) {
            SpannableString spannableString2 = new SpannableString(str);
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((OrderListActivity) this.obj).getActivityContext(), R.color.text_333)), 0, str.length(), 17);
            return spannableString2;
        } else {
            // A mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    /**
     * obj must be an OrderListActivity. It is cast only inside format, so a wrong type fails
     * there, not here.
     */
    public OrderListHighlighter(int i, Object obj) {
        this.mode = i;
        this.obj = obj;
    }
}
