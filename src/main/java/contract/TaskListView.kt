package contract

import binder.ActivityBinder
import com.net.httpworker.entity.CharmingTask
import com.net.httpworker.entity.CharmingTaskEntity
import com.net.httpworker.entity.TaskData
import com.net.httpworker.entity.TaskInfoData

/**
 * The task centre as TaskListPresenter sees it: task lists, claim results and the refresh
 * countdown text.
 */
interface TaskListView : ActivityBinder {
    fun getTaskSuccess(taskInfo: TaskInfoData?)

    fun getTaskAward(isSuccess: Boolean, taskData: TaskData, reason: String)

    fun refreshCount(time: String)

    fun getCharmingTaskSuccess(taskInfo: CharmingTaskEntity?)

    fun onReceiveTaskSuccess(taskInfo: CharmingTask)
}
