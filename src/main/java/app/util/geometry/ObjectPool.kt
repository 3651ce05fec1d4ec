/*
 * Holds a fixed-capacity array of nullable slots and a mutable count, size, that starts at zero.
 */
package app.util.geometry

class ObjectPool<T>(maxSize: Int) {
    @JvmField
    val items: Array<Any?>

    @JvmField
    var size = 0

    init {
        // A maxSize of zero or less throws IllegalArgumentException.
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }
}
