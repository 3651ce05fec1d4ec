/*
 * Serves as one RxJava Consumer for three jobs picked by id: 0 runs a countdown tick on an
 * AdActivityShowListener, 1 ends a call through CallManager, and any other id passes the value to
 * FeedPresenter's heartbeat handler. bridge must be the type its branch casts to.
 */
package ad.callbacks

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.cb.call.CallManager
import com.cb.home.presenter.FeedPresenter
import com.hjq.shape.view.ShapeTextView
import io.reactivex.functions.Consumer

class CountDownConsumer(val bridge: Any?, val id: Int) :
    Consumer<Any?> {
    override fun accept(o: Any?) {
        when (id) {
            0 -> {
                val listener = bridge as AdActivityShowListener
                val aLong = o as Long
                Log.i("AdActivityShowListener", "launcherCountDown:$aLong")
                // The count drops before any check, so a count of 3 shows "2s rewards" on this
                // tick, and the ad ends on the tick that reaches 0.
                listener.countdownSeconds = listener.countdownSeconds - 1
                if (listener.activities.isNotEmpty()) {
                    val lastIndex = listener.activities.size - 1
                    // Only the newest tracked activity gets the label, found in its decor view by
                    // the "shape_textview" tag.
                    val activity = listener.activities[lastIndex]
                    val decorView = activity.window.decorView as FrameLayout
                    val stv: ShapeTextView = decorView.findViewWithTag<View>("shape_textview") as ShapeTextView
                    stv.text = listener.countdownSeconds.toString() + "s rewards"
                }
                if (listener.activities.isEmpty()) {
                    listener.timer?.dispose()
                }
                // At zero, every tracked activity is finished and the list is cleared before the
                // listener gets startTime, and then the timer stops.
                if (listener.countdownSeconds <= 0) {
                    for (adActivity: Activity in listener.activities) {
                        adActivity.finish()
                    }
                    listener.activities.clear()
                    listener.listener?.onCountdownTick(listener.startTime)
                    listener.timer?.dispose()
                }
            }


            1 -> {
                val callManager = bridge as CallManager
                // Ends the call with a fixed message and true.
                callManager.finishCall(
                    "\u52a0\u5165\u9891\u9053\u5931\u8d25,60s\u5185\u6ca1\u6709\u4eba\u52a0\u5165\uff0c\u81ea\u52a8\u9000\u51fa",
                    true
                )
            }

            else -> FeedPresenter.onHeartBeatTick(bridge as FeedPresenter?, o as Long?)
        }
    }
}
