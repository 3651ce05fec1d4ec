package app.util.geometry

/**
 * 点坐标
 */
class FloatPoint(@JvmField val x: Float, @JvmField val y: Float)
