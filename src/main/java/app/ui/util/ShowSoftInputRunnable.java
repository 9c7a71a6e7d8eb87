/*
 * Moves focus to the dialog's input field and then asks the input method manager to show the soft
 * keyboard for that field, using the builder's context to look up the service.
 */
package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ShowSoftInputRunnable implements Runnable {

   public final MaterialDialog dialog;

   public final MaterialDialog.Builder builder;

   public ShowSoftInputRunnable(final MaterialDialog dialog, final MaterialDialog.Builder builder) {

      this.dialog = dialog;
      this.builder = builder;
   }

   @Override
   public void run() {

      this.dialog.getInputEditText()
                 .requestFocus();
      final InputMethodManager imm = (InputMethodManager) this.builder.getContext()
                                                                      .getSystemService(Context.INPUT_METHOD_SERVICE);
      // The service lookup can return null, in which case only the focus change happens.
      if (imm != null) {
         imm.showSoftInput(this.dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);

      }
   }
}
