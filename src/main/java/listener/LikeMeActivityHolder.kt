/*
 * Routes three unrelated callbacks to the single target given at construction: task completion, a
 * like-me click and a game item click. Each callback casts the target to the type it needs
 * (ResultCallback, LikeMeActivity or GameActivity), so the target must match whichever callback
 * this holder is registered for.
 */
package listener

import com.cb.base.adapter.BaseRVAdapter
import com.cb.chat.adapter.LikeMeAdapter
import com.cb.chat.ui.LikeMeActivity
import com.cb.gamekit.GameActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.net.httpworker.entity.game.GameInfo
import result.ResultCallback

/** Shared listener that forwards each callback to the target it was created with. */
class LikeMeActivityHolder(private val target: Any?) : OnCompleteListener<Any?>,
    LikeMeAdapter.LikeMeClickListener,
    BaseRVAdapter.OnItemClickListener {
    override fun onComplete(task: Task<Any?>) {
        val activity = target as ResultCallback?
        if (task != null && task.isSuccessful) {
            // Only a successful task with a non-null result reaches onResult, and that result is
            // cast to String.
            task.getResult()?.let { activity?.onResult(it as String) }
        }
    }

    override fun onLikeMeClick() {
        LikeMeActivity.onLikeMeClick(target as LikeMeActivity)
    }

    override fun onItemClick(
        position: Int,
        item: Any?,
    ) {
        GameActivity.onMyGameItemClick(target as GameActivity, position, item as GameInfo?)
    }
}
