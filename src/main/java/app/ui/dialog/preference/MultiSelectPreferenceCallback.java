package app.ui.dialog.preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/**
 * Holds only the multi-select preference it was built for; the reference is final.
 */
public class MultiSelectPreferenceCallback implements MaterialDialog.e_2 {

   public final MaterialMultiSelectListPreference preference;

   public MultiSelectPreferenceCallback(MaterialMultiSelectListPreference preference) {
      this.preference = preference;
   }
}
