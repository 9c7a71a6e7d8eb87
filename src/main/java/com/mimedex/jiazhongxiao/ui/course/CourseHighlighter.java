/*
 * Wraps a string in a Spannable coloured across its whole length, acting as the
 * SpinnerTextFormatter that the spinner library calls for display text. The colour is read from
 * resources through the activity's context on every call, so the activity must still be able to
 * supply a context at that time.
 */
package com.mimedex.jiazhongxiao.ui.course;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class CourseHighlighter implements SpinnerTextFormatter {
    /**
     * The mode is not checked here, so a value other than 0 or 1 fails only later, when format
     * runs.
     */
    public final int mode;
    public final CourseActivity activity;

    @Override
    public final Spannable format(String text) {
        if (mode == 0) {
            SpannableString spannableString = new SpannableString(text);
            // The span covers 0 to text.length(). With INCLUSIVE_EXCLUSIVE, characters inserted at
            // the start take the colour, but characters appended after the end do not.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.theme_color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (mode == 1) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.text_333)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }

    public CourseHighlighter(int mode, CourseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
