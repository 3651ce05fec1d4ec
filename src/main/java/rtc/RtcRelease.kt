package rtc

import com.cb.rtc.RtcManager

/**
 * Leaves the current channel and destroys the app's RTC engine.
 */
fun releaseAppRtc() {
    RtcManager.getInstance().release()
}
