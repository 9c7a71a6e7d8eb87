package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;
import com.mimedex.jiazhongxiao.ui.course.CourseActivity;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class CourseHighlighter implements SpinnerTextFormatter<String> {
    public final int mode;
    public final Object obj;

    @Override
    public final Spannable format(String str) {
        int i = this.mode;
        if (i == 0) {
            SpannableString spannableString = new SpannableString(str);
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span covers 0 to str.length(), so the
            // whole text is coloured.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((CourseActivity) this.obj).getActivityContext(), R.color.theme_color)), 0, str.length(), 17);
            return spannableString;
        } else if (i == 1) {
            SpannableString spannableString2 = new SpannableString(str);
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((CourseActivity) this.obj).getActivityContext(), R.color.text_333)), 0, str.length(), 17);
            return spannableString2;
        } else {
            // Modes other than 0 and 1 throw NullPointerException.
            throw null;
        }
    }

    /**
     * obj must be a CourseActivity. The cast runs only in format, so a wrong type fails there.
     */
    public CourseHighlighter(int i, Object obj) {
        this.mode = i;
        this.obj = obj;
    }
}
