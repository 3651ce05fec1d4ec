package android.support.v4.media

/**
 * The app's string-building helper (an R8 outline filed under this package by the build).
 */
object a_2 {
    /** A builder that starts with [text]. */
    @JvmStatic
    fun g(text: String): StringBuilder = StringBuilder(text)
}
