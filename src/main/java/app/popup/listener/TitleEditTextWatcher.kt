/*
 * A TextWatcher whose three callbacks all do nothing, so typing in the field triggers no side
 * effect.
 */
package app.popup.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * The watcher TitleEditText adds to its field; the field needs no reaction to typing.
 */
class TitleEditTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
