package com.facebook.appevents

import android.text.TextUtils
import java.util.Calendar

/**
 * The app's text helpers (R8 outlines filed under this package by the build).
 */
object k_2 {

    /** The age for a "yyyy-MM-dd" birthday, counted as the app does (current year - birth year + 1); "" when unknown. */
    @JvmStatic
    fun f(birthday: String?): String {
        val year = birthday?.substringBefore('-')?.trim()?.toIntOrNull() ?: return ""
        return (Calendar.getInstance().get(Calendar.YEAR) - year + 1).toString()
    }

    /** True when [text] is null or empty. */
    @JvmStatic
    fun i(text: String?): Boolean = TextUtils.isEmpty(text)
}
