/*
 * Rebuilds saved preference state from a Parcel by handing the source, or the requested array
 * size, to SavedStates with MaterialDialogPreference.class.
 */
package app.ui.dialog.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.afollestad.materialdialogs.prefs.MaterialDialogPreference;

public final class PreferenceStateCreator implements Parcelable.Creator {

   @Override
   public Object createFromParcel(Parcel source) {

      return SavedStates.create(MaterialDialogPreference.class, source);
   }

   @Override
   public Object[] newArray(int size) {

      return SavedStates.newArray(MaterialDialogPreference.class, size);
   }
}
