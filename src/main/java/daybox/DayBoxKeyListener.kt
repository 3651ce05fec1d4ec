/*
 * Handles keys on the day box view: on release of Back it calls the listener's onSuccess and then
 * onClose, dismisses the dialog and consumes the event.
 */
package daybox

import android.view.KeyEvent
import android.view.View
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.router.provider.SignServiceProvider

class DayBoxKeyListener(private val dialog: DayBoxDialog) : View.OnKeyListener {
    override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    dialog.boxListener?.onSuccess()
                    dialog.boxListener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                    true
                } else {
                    // The Back press itself returns false, so only the release is consumed.
                    false
                }
            }

            else -> false
        }
}
