/*
 * Rebuilds saved preference state from a Parcel by handing the source, or the requested array
 * size, to SavedStates together with MaterialListPreference.class.
 */
package app.ui.dialog.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.afollestad.materialdialogs.prefs.MaterialListPreference;

public final class ListPreferenceStateCreator implements Parcelable.Creator {

   @Override
   public Object createFromParcel(Parcel source) {

      return SavedStates.create(MaterialListPreference.class, source);
   }

   @Override
   public Object[] newArray(int size) {

      return SavedStates.newArray(MaterialListPreference.class, size);
   }
}
