/*
 * When run, takes the await box image's absolute x and y distance from the given offsets and
 * animates it through DayBoxDialog.animateView with factor 4.6 over 200 ms.
 */
package daybox

import com.cb.homeui.dialog.DayBoxDialog

class DayBoxAwaitStartRunnable(
    private val dialog: DayBoxDialog,
    private val offsetX: Double,
    private val offsetY: Double,
) : Runnable {
    override fun run() {
        val distX = dialog.awaitBinding?.dayBoxImg?.x?.minus(offsetX)
        val distY = dialog.awaitBinding?.dayBoxImg?.y?.minus(offsetY)
        DayBoxDialog.animateView(
            dialog.awaitBinding?.dayBoxImg,
            Math.abs(distX!!).toInt(),
            Math.abs(distY!!).toInt(),
            4.6F,
            200
        )
    }
}
