/*
 * Rebuilds saved preference state from a Parcel by handing the source, or the requested array
 * size, to SavedStates together with MaterialMultiSelectListPreference.class.
 */
package app.ui.dialog.preference;

import android.os.Parcel;
import android.os.Parcelable;

import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

public final class MultiSelectPreferenceStateCreator implements Parcelable.Creator {

   @Override
   public Object createFromParcel(Parcel source) {

      return SavedStates.create(MaterialMultiSelectListPreference.class, source);
   }

   @Override
   public Object[] newArray(int size) {

      return SavedStates.newArray(MaterialMultiSelectListPreference.class, size);
   }
}
