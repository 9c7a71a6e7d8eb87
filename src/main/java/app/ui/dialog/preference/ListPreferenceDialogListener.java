package app.ui.dialog.preference;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/**
 * Relays each dialog button press to the list preference's onClick with the matching
 * DialogInterface button constant.
 */
public class ListPreferenceDialogListener implements MaterialDialog.SingleButtonCallback {

   public final MaterialListPreference preference;

   public ListPreferenceDialogListener(MaterialListPreference preference) {
      this.preference = preference;
   }

   @Override
   public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction actionType) {

      // ordinal 1 is the neutral button, ordinal 2 the negative one, anything else the positive one
      switch (actionType.ordinal()) {
         // The mapping follows DialogAction's declaration order, so reordering its constants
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
