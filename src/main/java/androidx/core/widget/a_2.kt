package androidx.core.widget

import android.view.View
import com.cb.videocall.activity.CallActivity

/**
 * Delayed task of the call page, chosen by kind. 5: the received-like banner hides again.
 */
class a_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as CallActivity.CallingHolder).binding?.receiveLikeLayout?.visibility = View.GONE
        }
    }
}
