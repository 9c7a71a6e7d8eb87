/*
 * Exercises the glue between material-dialogs preferences and their dialog callbacks under
 * Robolectric. @Before starts a real activity and shows an input dialog, and every test reuses
 * that dialog. This gives the callbacks a live MaterialDialog whose showing state and input field
 * can be checked. The tests cover selections written into list and multi-select preferences,
 * dialog actions mapped to DialogInterface button codes, saved-state creators that round-trip
 * parcels, and input focus with the soft keyboard. They also check that the typeface cache does
 * not keep fonts that fail to load.
 */
package com.mimedex.jiazhongxiao

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.view.inputmethod.InputMethodManager
import app.ui.dialog.preference.EditTextPreferenceDialogListener
import app.ui.dialog.preference.EditTextPreferenceStateCreator
import app.ui.dialog.preference.ListPreferenceCallback
import app.ui.dialog.preference.ListPreferenceStateCreator
import app.ui.dialog.preference.MultiSelectPreferenceCallback
import app.ui.dialog.preference.MultiSelectPreferenceStateCreator
import app.ui.dialog.preference.PreferenceStateCreator
import app.ui.util.ShowSoftInputRunnable
import app.ui.util.TypefaceCache
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference
import com.afollestad.materialdialogs.prefs.MaterialListPreference
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PreferenceDialogTest : AppTest() {
    private lateinit var activity: Activity
    private lateinit var builder: MaterialDialog.Builder
    private lateinit var dialog: MaterialDialog

    @Before
    fun showInputDialog() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The input callback ignores the text. The input is still needed so that
        // dialog.inputEditText exists for the focus test.
        builder = MaterialDialog.Builder(activity).input("昵称", "", MaterialDialog.InputCallback { _, _ -> })
        dialog = builder.show()
    }

    /**
     * Records each which code passed to onClick instead of running the preference's own handling,
     * so the action-to-button mapping can be asserted.
     */
    class EditPreference(context: Context) : MaterialEditTextPreference(context) {
        val clicks = mutableListOf<Int>()

        override fun onClick(dialog: DialogInterface?, which: Int) {
            clicks += which
        }
    }

    @Test
    fun picksAndButtonsReachThePreferences() {
        val list = MaterialListPreference(activity)
        list.entries = arrayOf("一年级", "二年级")
        list.entryValues = arrayOf("1", "2")
        // Index 1 is expected to store the entry value "2" rather than the shown text: the
        // callback looks up the position in entryValues.
        assertTrue(ListPreferenceCallback(list).onSelection(dialog, null, 1, "二年级"))
        assertEquals("2", list.value)

        val days = MaterialMultiSelectListPreference(activity)
        days.entries = arrayOf("一", "二", "三")
        days.entryValues = arrayOf("mon", "tue", "wed")
        // Indices 0 and 2 select "mon" and "wed". The callback is also expected to dismiss the
        // dialog, which is checked two lines below.
        assertTrue(MultiSelectPreferenceCallback(days).onSelection(dialog, arrayOf(0, 2), arrayOf("一", "三")))
        assertEquals(setOf("mon", "wed"), days.values)
        assertFalse(dialog.isShowing)

        val name = EditPreference(activity)
        // DialogAction.values() runs POSITIVE, NEUTRAL, NEGATIVE. Each one must arrive as the
        // matching DialogInterface constant, in the same order.
        DialogAction.values().forEach { EditTextPreferenceDialogListener(name).onClick(dialog, it) }
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE), name.clicks)
    }

    @Test
    fun savedStatesComeBackFromTheirParcels() {
        val source = Parcel.obtain()
        // Builds the layout every creator is expected to read: a super state, then an int, then a
        // bundle.
        source.writeParcelable(AbsSavedState.EMPTY_STATE, 0)
        source.writeInt(1)
        source.writeBundle(Bundle().also { it.putString("title", "昵称") })
        for (creator in listOf(PreferenceStateCreator(), ListPreferenceStateCreator(), MultiSelectPreferenceStateCreator(), EditTextPreferenceStateCreator())) {
            // Rewinds the parcel so each creator reads from the start of the same bytes.
            source.setDataPosition(0)
            val state = creator.createFromParcel(source) as Parcelable
            val copy = Parcel.obtain()
            state.writeToParcel(copy, 0)
            // Equal bytes show that writeToParcel writes back the same fields, in the same order,
            // that createFromParcel read.
            assertArrayEquals(source.marshall(), copy.marshall())
            // newArray must create an array whose element type is the class the creator returns.
            assertEquals(state.javaClass, creator.newArray(1).javaClass.componentType)
        }
    }

    @Test
    fun theInputGetsFocusAndTheKeyboardAndAMissingFontIsNotCached() {
        // Runs directly instead of being posted, so focus and keyboard visibility can be checked
        // straight away.
        ShowSoftInputRunnable(dialog, builder).run()
        assertTrue(dialog.inputEditText!!.isFocused)
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        // A missing asset gives null, and the failure is not stored, so a later call for the same
        // name tries to load it again.
        assertNull(TypefaceCache.loadTypeface(activity, "missing.ttf"))
        assertFalse(TypefaceCache.typefaces.containsKey("missing.ttf"))
    }
}
