/*
 * Wraps one private SharedPreferences file opened by name. Each getter returns the stored value or
 * the given default, and each put writes one key in its own edit and applies it at once.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes one SharedPreferences file.
 */
class SharedPrefsUtil(context: Context, name: String) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A key stored as null also yields defValue, so this never returns null.
     */
    fun getString(key: String, defValue: String): String = sharedPreferences.getString(key, defValue) ?: defValue

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the new value; a null value removes the key.
     */
    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
