package androidx.activity.result

/**
 * The app's string-building helper (an R8 outline filed under this package by the build).
 */
object a_2 {
    /** The four parts joined in order. */
    @JvmStatic
    fun g(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d
}
