/*
 * Reads and writes single values in the app's default SharedPreferences, fetched again through App
 * on every call, so the lateinit field is always set before it is read.
 */
package app.core

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.mimedex.jiazhongxiao.App

object PrefUtil {

    private lateinit var  preferences: SharedPreferences

 fun putString(name: String, value: String) {
    preferences = getPreferences()
    val editor = preferences.edit()
    editor.putString(name, value)
    // apply makes the new value visible in memory at once and writes it to disk in the background.
    editor.apply()
}
fun putBoolean(name: String,  value: Boolean?) {
    preferences = getPreferences()
    val editor = preferences.edit()
    // A null value throws here.
    editor.putBoolean(name, value!!)
    editor.apply()
}

fun getBoolean(name: String,
                defaultValue: Boolean): Boolean {
    preferences = getPreferences()
    return preferences.getBoolean(name, defaultValue)
}
fun getString(name: String,  defaultValue: String): String {
    preferences = getPreferences()
    return preferences.getString(name, defaultValue)!!
    }
fun getPreferences(): SharedPreferences {
    preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
        return preferences
    }

}
