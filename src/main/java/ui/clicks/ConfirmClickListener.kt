/*
 * Routes one click by mIconRes: 0 calls VipPurchasePopup.onLifePlanClick, 1 finishes the
 * WebviewPayActivity, and any other value calls VideoFinishActivity.onConfirmClicked with the
 * view. bridge must match the branch's cast.
 */
package ui.clicks

import android.view.View
import com.cb.storeui.dialog.VipPurchasePopup
import com.cb.pay.WebviewPayActivity
import com.cb.videocall.activity.VideoFinishActivity

class ConfirmClickListener(val bridge: Any?, val mIconRes: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mIconRes) {
            0 -> VipPurchasePopup.onLifePlanClick(bridge as VipPurchasePopup, v)
            1 -> {
                val activity = bridge as WebviewPayActivity
                activity.finish()
            }

            else -> VideoFinishActivity.onConfirmClicked(
                (bridge as VideoFinishActivity?)!!,
                v
            )
        }
    }
}
