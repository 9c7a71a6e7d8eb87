package app.ui.dialog.preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/**
 * Holds only the list preference it was built for; the reference is final.
 */
public class ListPreferenceCallback implements MaterialDialog.f_2 {

   public final MaterialListPreference preference;

   public ListPreferenceCallback(MaterialListPreference preference) {
      this.preference = preference;
   }
}
