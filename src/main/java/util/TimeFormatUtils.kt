package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats durations ("mm:ss", or "HH:mm:ss" from an hour up), dates and message times.
 */
object TimeFormatUtils {

    /** A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour; negative counts as 0. */
    @JvmStatic
    fun formatDuration(millis: Number): String {
        val total = maxOf(0L, millis.toLong() / 1000)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** The day of a timestamp, "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(millis: Number): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis.toLong()))

    /** The day of a timestamp as the ad records key it, "yyyy-MM-dd". */
    @JvmStatic
    fun getYmdTime(millis: Number): String = formatDate(millis)

    /** A message time: "HH:mm" today, else "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun formatChatTime(millis: Number): String {
        val time = Calendar.getInstance().apply { timeInMillis = millis.toLong() }
        val now = Calendar.getInstance()
        val pattern = when {
            time.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            time.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(time.time)
    }

    /** Milliseconds left until the next local midnight. */
    @JvmStatic
    fun getCountDownTime(): Long {
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return midnight.timeInMillis - System.currentTimeMillis()
    }
}
