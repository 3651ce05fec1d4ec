/*
 * Handles an ad countdown: when it starts it shows an AdCloseDialog holding the start time, and on
 * each tick it reports to the app's AdModel how many whole seconds the ad has been shown since
 * that start.
 */
package app.autosize

import ad.callbacks.AdActivityShowListener
import android.content.Context
import com.cb.basics.AdCloseDialog
import com.cb.http.model.AdModel
import com.cb.social.SocialApp

/**
 * 广告倒计时回调
 * 弹出广告关闭对话框，并上报广告展示时长（秒）
 */
class AdCloseCallback(@JvmField val app: SocialApp) : AdActivityShowListener.CountdownListener {
    override fun onCountdownStart(ctx: Context?, startTime: Long) {
        try {
            // A null context creates no dialog, so nothing is shown and no error is raised.
            val dialog = ctx?.let { AdCloseDialog(it) }
            dialog?.startTime = startTime
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCountdownTick(startTime: Long) {
        // Integer division truncates, so a start 2,500 ms ago reports 2.
        val showTime = (System.currentTimeMillis() - startTime) / 1000
        (app.adModel.value as AdModel).reportCountDown(showTime)
    }
}
