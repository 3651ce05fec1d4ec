package app.ui.click

import android.view.View
import com.cb.rtc.RtcManager

/**
 * Click listener of the call page, chosen by [op]. 6: switches between the front and back camera.
 */
class BroadcastClickListener(val op: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (op) {
            6 -> RtcManager.getInstance().engine?.switchCamera()
        }
    }
}
