package android.support.v4.media

/**
 * The app's shared string-building helpers (R8 outlines filed under this package by the build).
 */
object f_2 {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun e(prefix: String, value: Int): String = prefix + value

    /** A builder starting with [c]. */
    @JvmStatic
    fun k(c: Char): StringBuilder = StringBuilder().append(c)

    /** A builder holding the five parts in order. */
    @JvmStatic
    fun m(a: String?, b: Any?, c: String?, d: Any?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
}
