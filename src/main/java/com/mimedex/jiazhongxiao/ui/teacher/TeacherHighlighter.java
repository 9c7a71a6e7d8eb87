/*
 * Supplies the spinner library's SpinnerTextFormatter by returning the input string as a Spannable
 * with one colour span covering all of it. The colour comes from a resource looked up through the
 * activity's context each time format runs, so a change of resources or theme is picked up on the
 * next call.
 */
package com.mimedex.jiazhongxiao.ui.teacher;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class TeacherHighlighter implements SpinnerTextFormatter {
    /**
     * The mode is tested in format rather than in the constructor, so a mode other than 0 or 1
     * goes unnoticed until text is formatted.
     */
    public final int mode;
    public final TeacherActivity activity;

    @Override
    public final Spannable format(String text) {
        if (mode == 0) {
            SpannableString spannableString = new SpannableString(text);
            // The span starts at 0 and ends at text.length(), so the whole string is coloured.
            // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start, but not to
            // text appended at the end.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.theme_color)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (mode == 1) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity.getActivityContext(), R.color.text_333)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    /**
     * Keeps a reference to the activity, which format uses for a context on each call.
     */
    public TeacherHighlighter(int mode, TeacherActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
