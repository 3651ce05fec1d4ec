/*
 * Drives the task list screen: it loads banners into LiveData on start, and it loads tasks and
 * claims rewards through TaskListView callbacks. After a successful task-list load, it runs a
 * one-second countdown to the server's daily refresh time. On each tick it updates the view's
 * label, and on the last tick it reloads the list, which starts a fresh countdown.
 * refreshTimeDisposable holds the one running countdown and is disposed before a new one starts
 * and in onDetach. Requests go through lazily built models bound to the presenter lifecycle.
 */
package com.cb.mine

import androidx.lifecycle.MutableLiveData
import util.TimeFormatUtils
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.RxLifeCycleProvider
import com.cb.http.model.ActivityModel
import com.cb.http.model.UserModel
import com.net.httpworker.entity.Banner
import com.net.httpworker.entity.BannerResponse
import com.net.httpworker.entity.CharmingTask
import com.net.httpworker.entity.CharmingTaskEntity
import com.net.httpworker.entity.TaskData
import com.net.httpworker.entity.TaskInfo
import com.net.httpworker.entity.anchor.AnchorBean
import api.ActivityBannerApi
import threads.ThreadPools
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import contract.TaskListView
import net.ResponseObserver
import request.RequestParams

class TaskListPresenter : BaseUIPresenter<TaskListView>() {

    private val userModel: UserModel by lazy {
        UserModel(getLifecycle())
    }

    private val activityModel: ActivityModel by lazy {
        ActivityModel(getLifecycle())
    }

    val mBannerData: MutableLiveData<List<Banner>> by lazy {
        MutableLiveData<List<Banner>>()
    }

    var userInfo: AnchorBean? = null

    override fun start() {
        getBannerData()
    }

    private fun getBannerData() {
        // A failed request posts null so observers can clear the banners. A success without data
        // also yields null.
        val observer = object : ResponseObserver<BannerResponse>(null) {
            override fun handleResponse(t: BaseResponse<BannerResponse>?) {
                mBannerData.value = t?.data?.list
            }

            override fun handleError(e: Throwable?) {
                mBannerData.value = null
            }
        }
        val api = activityModel.bannerApi.value as ActivityBannerApi
        //获取轮播图
        activityModel.subscribeWithCallback(api.getBanners(RequestParams().build()), activityModel.lifecycle, observer)
    }

    /**
     * 获取魅力值任务列表
     */
    private fun getCharmingTasks() {
        // Only a successful response reaches the view. An error reports null, and a non-success
        // response reports nothing.
        val getCharmingTaskObserver = object : ResponseObserver<CharmingTaskEntity>(null) {
            override fun handleResponse(t: BaseResponse<CharmingTaskEntity>?) {
                t?.let {
                    if (it.isSuccess) {
                        view?.getCharmingTaskSuccess(it.data)
                    }
                }
            }

            override fun handleError(e: Throwable?) {
                view?.getCharmingTaskSuccess(null)
            }

        }
        userModel.subscribeWithCallback(
            userModel.getUserService().getActList(RequestParams().build()),
            userModel.lifecycle, getCharmingTaskObserver
        )
    }

    private var refreshTimeDisposable: Disposable? = null

    /**
     * time is in milliseconds and is truncated to whole seconds. A result of zero or less, for
     * example a missing or past refresh time, returns early and leaves any running countdown
     * untouched.
     */
    private fun startCountDown(time: Long) {
        val totalTime = time / 1000
        if (totalTime <= 0) {
            return
        }
        // Stops the previous countdown so only one ticks at a time.
        refreshTimeDisposable?.dispose()
        // Emits ticks 0 to totalTime - 1, the first after one second and then one per second. For
        // time = 5500, that is ticks 0 through 4.
        val rxObservable = Observable.intervalRange(0, totalTime, 1, 1, TimeUnit.SECONDS)
            .compose(RxLifeCycleProvider(getLifecycle()).bindToLifecycle<Long>())
        val executor: ThreadPoolExecutor = ThreadPools.executor
        // Ticks are produced on the shared pool but observed on the main thread, because each one
        // updates the view.
        refreshTimeDisposable =
            rxObservable.subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(tick: Long) {
                        countDownTick(time, this@TaskListPresenter, tick)
                    }

                })
    }

    /**
     * 获取任务列表
     */
    fun getTaskList() {
        val taskListObserver = object : ResponseObserver<TaskInfo>(null) {
            override fun handleResponse(t: BaseResponse<TaskInfo>?) {
                t?.let {
                    if (it.isSuccess) {
                        view?.getTaskSuccess(it.data?.task)

                        // daily_refresh_time is scaled by 1000, so it is treated as seconds
                        // against a millisecond clock. A missing value becomes 0, which gives a
                        // negative delay that startCountDown ignores. A refresh time 90 seconds
                        // ahead gives about 90000 ms, or 90 ticks.
                        val nowTime = System.currentTimeMillis()
                        val theDayAfterTomorrow = it.data?.task?.daily_refresh_time ?: 0L
                        startCountDown(theDayAfterTomorrow * 1000 - nowTime)
                    }
                }
            }

            override fun handleError(e: Throwable?) {
            }
        }
        val params = RequestParams().build()
        userModel.subscribeWithCallback(
            userModel.getUserService().getTaskList(params),
            userModel.lifecycle,
            taskListObserver
        )
    }

    /**
     * 领取魅力值任务的奖励
     */
    fun receiveCharmingTask(charmingTask: CharmingTask) {
        val rewardId = charmingTask.id
        val receiveCharmingObserver = object : ResponseObserver<Any>(null) {
            override fun handleResponse(t: BaseResponse<Any>?) {
                t?.let {
                    if (it.isSuccess) {
                        // The view gets the same CharmingTask that was passed in, not data from
                        // the response.
                        view?.onReceiveTaskSuccess(charmingTask)
                    }
                }
            }

            override fun handleError(e: Throwable?) {
            }

        }
        val params = RequestParams().run {
            put(rewardId, "id")
            build()
        }
        userModel.subscribeWithCallback(
            userModel.getUserService().getActAward(params),
            userModel.lifecycle, receiveCharmingObserver
        )
    }

    /**
     * 领取任务的奖励
     */
    fun getAward(task: TaskData) {
        val taskId = task.id
        val taskType = task.type
        // Without both an id and a type, no request is sent and the view is not called.
        if (taskId != null && taskType != null) {
            val taskObserver = object : ResponseObserver<Any>(null) {
                override fun handleResponse(t: BaseResponse<Any>?) {
                    t?.let {
                        if (it.isSuccess) {
                            view?.getTaskAward(true, task, "")
                        } else {
                            // A rejected claim passes the server's errorMsg, while a successful
                            // one passes an empty message.
                            view?.getTaskAward(false, task, it.errorMsg)
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                }

            }
            val params = RequestParams().run {
                put(taskId, "task_id")
                put(taskType, "task_type")
                build()
            }
            userModel.subscribeWithCallback(
                userModel.getUserService().getTaskAward(params), userModel.lifecycle, taskObserver
            )
        }
    }

    override fun onDetach() {
        // Disposes the countdown so no further ticks reach the view after detaching.
        refreshTimeDisposable?.dispose()
    }

    /**
     * The reload fires on the final tick: with time = 5500, timeDown is 4. The label shows time
     * minus tick seconds, for example 3500 ms at tick 2. It is still updated on the final tick,
     * after the reload has been requested.
     */
    private fun refreshTimeBt(time: Long, tick: Long) {
        val timeDown = time / 1000 - 1
        if (tick == timeDown) {
            refreshTimeDisposable?.dispose()
            getTaskList()
        }
        val timeStr = TimeFormatUtils.formatDuration(time - tick * 1000)
        view?.refreshCount("(Update $timeStr)")
    }

    companion object {
        /**
         * Static entry point for the tick subscriber that only forwards to the private
         * refreshTimeBt.
         */
        @JvmStatic
        fun countDownTick(time: Long, presenter: TaskListPresenter, tick: Long) {
            presenter.refreshTimeBt(time, tick)
        }
    }
}
