/*
 * Builds a Spannable from the given string with a single foreground-colour span over all of it,
 * and serves as the spinner library's SpinnerTextFormatter. Each call resolves the colour resource
 * again through the activity's context, so no colour value is kept between calls and the activity
 * must still supply a context.
 */
package com.mimedex.jiazhongxiao.ui.my;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class OrderListHighlighter implements SpinnerTextFormatter {
    /**
     * Fixed at construction and tested on every format call; only 0 and 1 produce a result.
     */
    public final int mode;
    public final OrderListActivity activity;

    @Override
    public final Spannable format(String text) {
        if (mode == 0) {
            SpannableString spannableString = new SpannableString(text);
            // For the text "abcd" the span runs from index 0 to 4, so every character gets the
            // colour. Text inserted at the front would join the span, and text added at the end
            // would not.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.theme_color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (mode == 1) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.text_333)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // A mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    public OrderListHighlighter(int mode, OrderListActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
