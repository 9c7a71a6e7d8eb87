/*
 * Empty marker contract tied to one View subtype through its type parameter.
 */
package app.view.contract;

import android.view.View;

public interface TypedView<T extends View> {

}
