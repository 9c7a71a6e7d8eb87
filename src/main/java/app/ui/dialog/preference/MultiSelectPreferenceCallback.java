/*
 * Handles confirmation of a multi-choice list dialog: the bound preference gets a positive button
 * press, the dialog is dismissed, and the entry values at every picked index are collected into a
 * set and saved with setValues.
 */
package app.ui.dialog.preference;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

import java.util.HashSet;
import java.util.Set;

public class MultiSelectPreferenceCallback implements MaterialDialog.ListCallbackMultiChoice {

   public final MaterialMultiSelectListPreference preference;

   public MultiSelectPreferenceCallback(MaterialMultiSelectListPreference preference) {
      this.preference = preference;
   }

   @Override
   public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

      // The picks count as the positive button; the dialog closes and the picked entries' values
      // are saved.
      this.preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
      dialog.dismiss();
      // A HashSet drops repeated values and keeps no order; an empty pick saves an empty set.
      Set<String> values = new HashSet<>();
      for (int index : which) {
         values.add(this.preference.getEntryValues()[index].toString());
      }
      this.preference.setValues(values);
      return true;
   }
}
