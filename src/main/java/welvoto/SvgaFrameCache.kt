package welvoto

import com.opensource.svgaplayer.SVGAVideoEntity
import frame.FrameData
import app.util.geometry.ObjectPool
import app.util.geometry.ViewTransform

open class SvgaFrameCache(val videoEntity: SVGAVideoEntity) {


    val registry = ViewTransform()
    /**
     * Pool capacity is videoEntity.spriteList.size but never below 1, so 0 entries gives 1.
     */
    val framePool = ObjectPool<FrameSlot>(
        kotlin.math.max(1, videoEntity.spriteList.size),
    )

    // the constructor argument is not used
    inner class FrameSlot(index: Int = 0) {

        var bitmap: FrameData? = null

        var label: String? = null

        var key: String? = null



        // Throws NullPointerException while bitmap is unset.
        fun requireBitmap(): FrameData {
            return bitmap ?: throw NullPointerException()
        }


    }




}
