package activity

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * Shows android.widget.Toast messages from any thread, on the main thread.
 */
class ToastUtil private constructor() {

    companion object {
        private val single by lazy { ToastUtil() }

        @JvmStatic
        fun getInstance(): ToastUtil = single
    }

    private val handler = Handler(Looper.getMainLooper())

    /** The custom toast layout built by [prepare]. */
    lateinit var toastView: LinearLayout
    lateinit var messageView: TextView

    /** Shows [msg] for [duration] (Toast.LENGTH_SHORT = 0, Toast.LENGTH_LONG = 1). */
    fun show(duration: Int = Toast.LENGTH_SHORT, msg: String?) {
        if (msg.isNullOrEmpty()) return
        val task = Runnable { Toast.makeText(AppContextHolder.context, msg, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }

    /** Shows the string resource [resId] briefly. */
    fun show(resId: Int) {
        show(Toast.LENGTH_SHORT, AppContextHolder.context.getString(resId))
    }

    /** Builds the custom view (a centred text line) for [toast]; the caller sets its text. */
    fun prepare(toast: Toast) {
        val context = AppContextHolder.context
        messageView = TextView(context).apply { gravity = Gravity.CENTER }
        toastView = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(messageView)
        }
        toast.view = toastView
        toast.duration = Toast.LENGTH_SHORT
    }
}
