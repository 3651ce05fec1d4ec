/*
 * Routes values from Rx streams by kind to the owning screen: kinds 0 and 1 pass timer ticks to
 * static handlers, kind 2 counts down a day-box dialog, and any other kind passes a Boolean to the
 * lifecycle provider's main-thread init. Unlike the task runnables, this constructor takes target
 * before kind.
 */
package app.consumers

import util.TimeFormatUtils
import com.cb.discover.MatchSuccessActivity
import com.cb.home.presenter.MainPresenter
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.http.RxLifeCycleProvider
import com.cb.http.repository.UserRepo
import daybox.DayBoxDataCallback
import io.reactivex.functions.Consumer

class MainThreadSubscriber(
    val target: Any?,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> MatchSuccessActivity.onTimerTick(target as MatchSuccessActivity?, o as Long?)
            1 -> MainPresenter.onTimerTick(target as MainPresenter?, o as Long?)
            2 -> (target as DayBoxDialog).let {
                // Kind 2 ignores the emitted value and lowers leftTime by one on each tick; once
                // it drops below zero, the timer is disposed, the views are cleared and new
                // day-box data is requested.
                it.leftTime--
                if (it.leftTime < 0L) {
                    it.timerDisposable?.dispose()
                    it.removeAllViews()
                    UserRepo.getDayBoxData(1, DayBoxDataCallback(it))
                }
                else {
                    // Progress is the elapsed share of totalTime: with totalTime 60 and leftTime
                    // 15, the bar shows 75%.
                    val change = (1.0f - it.leftTime.toFloat() / it.totalTime) * 100
                    it.awaitBinding?.progressBarTv?.text = "${change.toInt()}%"
                    it.awaitBinding?.progressBar?.progress = change.toInt()
                    it.awaitBinding?.leftTimeTv?.text =
                        TimeFormatUtils.formatDuration(it.leftTime * 1000)
                }
            }
            else -> RxLifeCycleProvider.onInitOnMainThread(target as RxLifeCycleProvider?, o as Boolean?)
        }
    }
}
