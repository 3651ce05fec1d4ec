/*
 * Drives the make-call countdown: each value aLong shows time − aLong seconds. Once aLong + 1
 * reaches time, it re-enables the call buttons and the decline view, clears the text and disposes
 * the subscription. For time 10, value 9 sets "1s" and then clears it at once.
 */
package videocall.listeners

import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.CallActivity.MakeCallHolder
import io.reactivex.functions.Consumer

class CountDownConsumer(private val holder: MakeCallHolder, private val time: Long, private val activity: CallActivity) :
    Consumer<Long> {
    override fun accept(aLong: Long) {
        holder.binding?.tvCountDown?.text = (time - aLong).toString() + "s"
        if (aLong + 1L >= time) {
            activity.aboutCallBtn(true)
            holder.binding?.llDecline?.apply {
                isEnabled = true
            }
            holder.binding?.llDecline?.alpha = 1f
            holder.binding?.tvCountDown?.text = ""
            holder.disposable?.dispose()
        }
    }
}
