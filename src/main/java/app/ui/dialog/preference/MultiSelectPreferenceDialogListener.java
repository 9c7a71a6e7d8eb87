package app.ui.dialog.preference;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import app.ui.dialog.ButtonAction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/**
 * Relays each dialog button press to the multi-select preference's onClick with the matching
 * DialogInterface button constant.
 */
public class MultiSelectPreferenceDialogListener implements MaterialDialog.i_2 {

   public final MaterialMultiSelectListPreference preference;

   public MultiSelectPreferenceDialogListener(MaterialMultiSelectListPreference preference) {
      this.preference = preference;
   }

   @Override
   public void a(@NonNull MaterialDialog dialog, @NonNull ButtonAction actionType) {

      // ordinal 1 is the neutral button, ordinal 2 the negative one, anything else the positive one
      switch (actionType.ordinal()) {
         // The mapping follows ButtonAction's declaration order, so reordering its constants
         // changes which button is reported.
         case 1:
            this.preference.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
            break;
         case 2:
            this.preference.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            break;

         default:
            this.preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            break;
      }

   }
}
