/*
 * Runs the click action only when more than intervalMillis has passed since the last recorded
 * click for the same view id. Timestamps live in the shared lastClickTimes holder.
 */
package renlevik

import android.view.View
import com.library.common.ext.lastClickTimes

class DebouncedClickListener(
    val intervalMillis: Long,
    val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val lastClickTime = lastClickTimes
        val currentTimeMillis = System.currentTimeMillis()
        // A view id with no stored time falls back to 0, so its first click passes.
        val value = lastClickTime.value?.get(v.id)?: 0L
        val lastTime: Long = value  // 获取上次点击时间
        if (currentTimeMillis - lastTime > intervalMillis) {  // 如果当前时间减去上次点击时间大于间隔时间,则执行点击事件
            lastClickTime.value?.set(v.id, currentTimeMillis);  // 更新上次点击时间
            action.invoke(v)  // 执行点击事件
        }
    }
}
