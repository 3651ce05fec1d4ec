package androidx.appcompat.widget

import android.view.View
import com.cb.videocall.activity.CallActivity

/**
 * Delayed task of the call page, chosen by kind. 3: the sent-like banner hides again.
 */
class k_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as CallActivity.CallingHolder).binding?.sendLikeLayout?.visibility = View.GONE
        }
    }
}
