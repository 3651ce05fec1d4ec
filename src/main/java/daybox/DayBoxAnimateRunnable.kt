/*
 * Runs once the day box image is laid out and moves it by its absolute x and y distance from the
 * given offsets through DayBoxDialog.animateView, while scaling the content layout back to 1 over
 * the same duration.
 */
package daybox

import com.cb.homeui.dialog.DayBoxDialog

class DayBoxAnimateRunnable(
    private val dialog: DayBoxDialog,
    private val offsetX: Int,
    private val offsetY: Int,
) : Runnable {
    private val duration = 200L

    override fun run() {
        val distX = dialog.dayBoxBinding?.dayBoxImg?.x?.minus(offsetX)
        val distY = dialog.dayBoxBinding?.dayBoxImg?.y?.minus(offsetY)
        DayBoxDialog.animateView(
            dialog.dayBoxBinding?.dayBoxImg,
            Math.abs(distX!!).toInt(),
            Math.abs(distY!!).toInt(),
            4F,
            duration
        )
        dialog.dayBoxBinding
            ?.contentLayout
            ?.animate()
            ?.setDuration(duration)
            ?.scaleX(1f)
            ?.scaleY(1f)
    }
}
