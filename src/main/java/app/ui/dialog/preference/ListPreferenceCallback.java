/*
 * Handles a single-choice pick from a list dialog: the pick is first reported to the bound
 * preference as a positive button press, then the entry value at the picked index is stored as the
 * preference's value.
 */
package app.ui.dialog.preference;

import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

public class ListPreferenceCallback implements MaterialDialog.ListCallbackSingleChoice {

   public final MaterialListPreference preference;

   public ListPreferenceCallback(MaterialListPreference preference) {
      this.preference = preference;
   }

   @Override
   public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

      // A pick counts as the positive button and saves the picked entry's value.
      this.preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
      // A negative index or missing entry values skips the save, so only the button press is
      // reported; for example which = -1 never reaches setValue.
      if (which >= 0 && this.preference.getEntryValues() != null) {
         this.preference.setValue(this.preference.getEntryValues()[which].toString());
      }
      return true;
   }
}
