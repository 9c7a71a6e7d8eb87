package unnamed;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.mimedex.jiazhongxiao.R;
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity;

import org.angmarch.views.SpinnerTextFormatter;

/** Colours the whole text: mode 0 uses the theme colour, mode 1 the plain text colour. */
public final class TeacherHighlighter implements SpinnerTextFormatter<String> {
    public final int mode;
    public final Object obj;

    @Override
    public final Spannable format(String str) {
        int i = this.mode;
        if (i == 0) {
            SpannableString spannableString = new SpannableString(str);
            // The colour is looked up from the activity context on every call. Flag 17 is
            // SPAN_INCLUSIVE_EXCLUSIVE over the whole text.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((TeacherActivity) this.obj).getActivityContext(), R.color.theme_color)), 0, str.length(), 17);
            return spannableString;
        } else if (i == 1) {
            SpannableString spannableString2 = new SpannableString(str);
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(((TeacherActivity) this.obj).getActivityContext(), R.color.text_333)), 0, str.length(), 17);
            return spannableString2;
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }

    /**
     * obj must be a TeacherActivity. A wrong type passes here and fails with ClassCastException in
     * format.
     */
    public TeacherHighlighter(int i, Object obj) {
        this.mode = i;
        this.obj = obj;
    }
}
