/*
 * An immutable pair of double coordinates, exposed to Java as plain fields.
 */
package app.util.geometry

class DoublePoint(@JvmField val x: Double, @JvmField val y: Double)
