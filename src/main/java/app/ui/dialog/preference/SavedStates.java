/*
 * Reaches a preference's nested SavedState by reflection, building instances from a Parcel and
 * arrays of that type; both methods resolve it through type(), so pass the class that declares
 * SavedState.
 */
package app.ui.dialog.preference;

import android.os.Parcel;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Builds the material-dialogs preferences' SavedState, which the library declares private, so the
 * creators reach it by its class name.
 */
final class SavedStates {

   /**
    * Any reflective failure, including an exception thrown by the constructor itself, becomes an
    * IllegalStateException.
    */
   static Object create(Class<?> preference, Parcel source) {
      try {
         Constructor<?> constructor = type(preference).getDeclaredConstructor(Parcel.class);
         constructor.setAccessible(true);
         return constructor.newInstance(source);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   static Object[] newArray(Class<?> preference, int size) {
      try {
         return (Object[]) Array.newInstance(type(preference), size);
      } catch (ClassNotFoundException e) {
         throw new IllegalStateException(e);
      }
   }

   private static Class<?> type(Class<?> preference) throws ClassNotFoundException {
      // Uses the binary name of a nested class: preference a.B gives a.B$SavedState.
      return Class.forName(preference.getName() + "$SavedState");
   }
}
