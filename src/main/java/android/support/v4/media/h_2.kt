package android.support.v4.media

/**
 * The app's string-building helper (R8 outlines filed under this package by the build).
 */
object h_2 {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun b(prefix: String?, value: String?): String = prefix + value
}
