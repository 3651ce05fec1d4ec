/*
 * Mutable position, scale and flip state; the defaults are the origin, scale 1 and not flipped.
 */
package app.util.geometry

class ViewTransform {
    @JvmField
    var x: Float = 0f

    @JvmField
    var y: Float = 0f

    @JvmField
    var scaleX: Float = 1f

    @JvmField
    var scaleY: Float = 1f

    @JvmField
    var flipped: Boolean = false
}
