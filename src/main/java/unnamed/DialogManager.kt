package unnamed

import android.content.Context

import activity.AppContextHolder
import com.cb.basics.LoadingDialog

/**
 * The one global loading dialog: [show] opens it with [message] (the default loading text when
 * empty), [hide] closes it, [setMessage] changes the text, also on the open dialog.
 */
object DialogManager {

    @JvmField
    var dialog: LoadingDialog? = null

    @JvmField
    var message: String = ""

    @JvmStatic
    fun show(context: Context?) {
        if (context == null) return
        hide()
        val loading = LoadingDialog()
        dialog = loading
        if (message.isEmpty()) {
            loading.showDialog(context, null as android.os.Bundle?)
        } else {
            loading.showDialog(context, message)
        }
    }

    @JvmStatic
    fun hide() {
        dialog?.dismissDialog()
        dialog = null
    }

    @JvmStatic
    fun setMessage(resId: Int) {
        message = AppContextHolder.context.getString(resId)
        dialog?.setLoadingText(message)
    }
}
