/*
 * Routes a View click to a handler picked by the integer op, casting the untyped arguments p1 and
 * p2 to the types that branch needs. A wrong pairing of op and arguments throws ClassCastException
 * at click time, not at construction. Ops 0 and 1 forward to static handlers. Op 2 applies a
 * birthday picked in a date dialog to the profile screen. Any other op closes an open emoji popup
 * on the call screen before passing the activity and view on.
 */
package app.ui.click

import android.support.v4.media.f_2
import android.support.v4.media.g
import android.view.View
import com.cb.chat.adapter.ChattingAdapter
import com.cb.homeui.adapter.RankHeaderAdapter
import com.cb.mineui.R
import com.cb.mineui.activity.ProfileActivity
import com.cb.rtm.im.entity.custom.CoinsMessage
import com.cb.videocall.activity.CallActivity
import com.facebook.appevents.l_2
import com.net.httpworker.entity.RankData
import com.ycuwq.datepicker.date.DatePicker
import dialog.BirthdayPickerDialog
import activity.ToastUtil
import session.UserSession

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class DatePickClickListener(val op: Int, val p1: Any, val p2: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> ChattingAdapter.onCoinsClick(p1 as CoinsMessage, p2 as ChattingAdapter, v)
            1 -> RankHeaderAdapter.top2ProfileClick(p1 as RankHeaderAdapter, p2 as RankData, v)
            2 -> {
                val dialog = p1 as BirthdayPickerDialog
                val picker = p2 as DatePicker
                // The dialog closes before the listener check, so it is dismissed even when no
                // listener is set and nothing is saved.
                dialog.dismiss()
                val listener = dialog.listener
                if (listener != null) {
                    val year = picker.year
                    val month = picker.month
                    val day = picker.day
                    val profile_birthday = listener as ProfileActivity.ProfileBirthdayListener
                    // A year equal to currentYear is rejected too, not only later years.
                    if (year >= profile_birthday.currentYear) {
                        ToastUtil.getInstance().show(R.string.date_error)
                    } else {
                        profile_birthday.activity.selectYear = year
                        // Single-digit months are zero-padded, so month 3 becomes "03" in the
                        // year-month-day string.
                        val monthStr = if (month < 10) "0$month" else "$month"
                        val dayStr = if (day < 10) f_2.e("0", day) else g.e(day, "")
                        profile_birthday.activity.birthday = String.format("%s-%s-%s", year, monthStr, dayStr)
                        // The stored age counts the birth year as one, so a year ten below
                        // currentYear gives 11.
                        UserSession.getInstance().prefs.putInt("user_age", profile_birthday.currentYear - year + 1)
                        profile_birthday.activity.updateProfile(4)
                    }
                }
            }
            else -> {
                val holder = p1 as CallActivity.CallingHolder
                val activity = p2 as CallActivity
                if (holder.emojiPopup.isShowing()) {
                    holder.emojiPopup.dismiss()
                }
                l_2.s(activity, v)
            }
        }
    }
}
