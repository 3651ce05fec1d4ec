package android.support.v4.media

import android.util.Log

/**
 * The app's shared string and log helpers (R8 outlines filed under this package by the build).
 */
object g {
    /** [value] followed by [suffix]. */
    @JvmStatic
    fun e(value: Int, suffix: String): String = value.toString() + suffix

    /** Appends [message] to [builder] and logs the result under [tag]. */
    @JvmStatic
    fun s(builder: StringBuilder, message: String?, tag: String) {
        Log.d(tag, builder.append(message).toString())
    }
}
