/*
 * Runs the task center screen: on each resume it asks TaskListPresenter for tasks, and
 * getTaskSuccess fills a novice list, a daily list and a countdown until the daily refresh. Each
 * row of TaskListAdapter shows a name with optional progress, a reward with an icon chosen by
 * award type, and one button whose text, look and click depend on the task status. A status-0
 * click navigates through jumpTo, and a status-1 click goes to presenter.getAward; getTaskAward
 * then shows a reward dialog on success, reloads the list and logs the result. The honor list and
 * the banner are filled through their own callbacks. Every view is reached through nullable
 * bindings, so calls before initViewBinding do nothing.
 */
package com.cb.mineui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.base.basics.BaseActivity
import com.cb.base.dialog.BaseNewDialog
import com.cb.basics.databinding.CommonToolBarLayoutBinding
import com.cb.mine.TaskListPresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.BannerRoundImageAdapter
import com.cb.mineui.adapter.TaskHonorAdapter
import com.cb.mineui.databinding.ActivityMineTaskBinding
import com.cb.mineui.dialog.TaskRewardDialog
import com.facebook.appevents.l_2
import com.library.common.ext.gone as hide
import com.library.common.ext.setup as setupRecyclerView
import com.library.common.ext.visible as show
import com.net.httpworker.entity.Banner
import com.net.httpworker.entity.CharmingTask
import com.net.httpworker.entity.CharmingTaskEntity
import com.net.httpworker.entity.TaskData
import com.net.httpworker.entity.TaskInfoData
import com.ui.view.CommItemDecoration
import com.youth.banner.transformer.MZScaleInTransformer
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import config.AppConfig
import util.TimeFormatUtils
import imageloader.GlideOptionsHolder
import app.route.RouterHelper
import analytics2.AnalyticsTracker
import contract.TaskListView

@Route(path = "/mine/task/activity")
class TaskListActivity : BaseActivity<TaskListPresenter, TaskListView>(), TaskListView {
    private var viewBinding: ActivityMineTaskBinding?=null;
    private var titleBarBinding: CommonToolBarLayoutBinding?=null;
    /**
     * The novice-task list uses adapter and the daily-task list uses adapterDay; both are created
     * in initData, so before that the null-safe calls on them do nothing.
     */
    private var adapter: TaskListAdapter? = null
    private var adapterDay: TaskListAdapter? = null
    override fun createPresenter(): TaskListPresenter? {
        return initPresenter(TaskListPresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mine_task
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityMineTaskBinding.bind(view!!)
        // The toolbar binding is bound to the same root view, so the toolbar layout has to be part
        // of activity_mine_task.
        titleBarBinding = viewBinding?.root?.let { CommonToolBarLayoutBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //开始埋点 用户打开任务中心页面
        AnalyticsTracker.thinkingAnalytics?.track("task_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("task_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("task_page", null)
        titleBarBinding?.toolBarTitle?.text =getString(R.string.str_task)
        // Vertical scrolling is turned off, so the novice list never scrolls itself; the daily
        // list below gets the same setup.
        val linearLayoutNovice: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        viewBinding?.viewRecyclerNovice?.setLayoutManager(linearLayoutNovice)
        val linearLayoutDay: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        viewBinding?.viewRecyclerDay?.setLayoutManager(linearLayoutDay)
        // Reading honorAdapter here creates the lazy TaskHonorAdapter for the first time.
        viewBinding?.rvHonor?.setupRecyclerView(
            LinearLayoutManager(this, RecyclerView.VERTICAL, false), honorAdapter, true
        )
        honorAdapter.onReceiveClickAction = { }

    }

    override fun initData() {
        // Both adapters send a reward claim to presenter.getAward; getTaskAward is the view
        // callback that takes a reward outcome.
        adapter =
                TaskListAdapter(this) {
                    presenter?.getAward(it)
                }
        viewBinding?.viewRecyclerNovice?.setAdapter(adapter)
        viewBinding?.viewRecyclerNovice?.addItemDecoration(CommItemDecoration.createVertical(this, ContextCompat.getColor(this, R.color.black_translate_10), 1))
        adapterDay =
                TaskListAdapter(this) {
                    presenter?.getAward(it)
                }
        viewBinding?.viewRecyclerDay?.setAdapter(adapterDay)
        viewBinding?.viewRecyclerDay?.addItemDecoration(CommItemDecoration.createVertical(this, ContextCompat.getColor(this, R.color.black_translate_10), 1))

        // Banner updates go through the companion's onTaskListChanged, which shows or hides the
        // banner.
        presenter?.mBannerData?.observe(this) { banners ->
            onTaskListChanged(this, banners)
        }
        titleBarBinding?.toolbarBackLayout?.setOnClickListener { onToolbarBackClick(this, it) }
    }

    fun showLoading(show: Boolean) {
        if (show) AppConfig.showLoading(this) else AppConfig.hideLoading()
    }

    override fun getTaskSuccess(taskInfo: TaskInfoData?) {
        if (taskInfo == null) return
        // daily_refresh_time is multiplied by 1000 and then compared with the current time in
        // milliseconds, so it is in seconds. A refresh time 3600 s from now gives 3,600,000 ms to
        // format. A null time counts as 0, which gives a negative duration.
        val date = (taskInfo.daily_refresh_time ?: 0L) * 1000 - System.currentTimeMillis()
        viewBinding?.tvDayTaskTime?.text =String.format("(Update %s)", TimeFormatUtils.formatDuration(date))
        // If new_user_tasks is null or empty, the novice header and list are hidden; otherwise
        // both are shown and the list is replaced. The daily list below is replaced in both cases.
        if (taskInfo.new_user_tasks.isNullOrEmpty()) {
            viewBinding?.tvNoviceTask?.hide()
            viewBinding?.viewRecyclerNovice?.hide()
        } else {
            viewBinding?.tvNoviceTask?.show()
            viewBinding?.viewRecyclerNovice?.show()
            adapter?.setNewData(taskInfo.new_user_tasks)
        }

        adapterDay?.setNewData(taskInfo.daily_tasks)
    }


    /**
     * Binds TaskData rows to item_tasklist. The callback passed in runs only when a row's button
     * is clicked while the task is in status 1.
     */
    inner class TaskListAdapter(
            context: Context,
            method: (TaskData) -> Unit
    ) : BaseQuickAdapter<TaskData, BaseViewHolder>(R.layout.item_tasklist) {
        private var methods: ((TaskData) -> Unit)? = null

        init {
            methods = method
        }

        override fun convert(
            helper: BaseViewHolder?,
            item: TaskData
        ) {
            if (helper == null) return
            // Progress is added only when show_task_process is not 0. For example, curr 2 and
            // total 5 turn "Watch" into "Watch(2/5)".
            val progress =
                if (item.show_task_process == 0)
                    "" else "(" + item.curr + "/" + item.total + ")"
            helper.getView<TextView>(R.id.name_tv)
                .setText(String.format("%s%s", "" + item.task_name, progress))
            val context: Context? = mContext
            val taskCoin = item.task_coin
            val imageView = helper.getView<ImageView>(R.id.task_img)
            GlideOptionsHolder.options = null
            if (context != null && imageView != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(taskCoin).into(imageView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(taskCoin)
                        builder.apply(GlideOptionsHolder.options!!).into(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A click does something only for status 0 (log the click, then jumpTo with task_func)
            // or status 1 (claim the reward). Status 2 and any other value do nothing.
            helper.getView<TextView>(R.id.go_btn).setOnClickListener { v: View? ->
                when (item.status) {
                    0 -> {
                        val commonMap = HashMap<String, Any>()
                        commonMap["task_id"] = item.id.toString()
                        commonMap["task_name"] = item.task_name.toString()
                        AnalyticsTracker.trackEvent("task_goto_click", commonMap)
                        jumpTo(item.task_func)
                    }

                    1 -> methods?.invoke(item)
                }
            }
            // This sets the button's text and background to match the status: 0 shows go_to, 1
            // shows receive, 2 shows str_received. Any other status leaves whatever the reused
            // view showed before.
            when (item.status) {
                0 -> {
                    helper.getView<TextView>(R.id.go_btn).text =
                        mContext.getString(R.string.go_to)
                    helper.getView<TextView>(R.id.go_btn)
                        .setBackgroundResource(R.drawable.task_go_bg_btn)
                }

                1 -> {
                    helper.getView<TextView>(R.id.go_btn).text =
                        mContext.getString(R.string.receive)
                    helper.getView<TextView>(R.id.go_btn)
                        .setBackgroundResource(R.drawable.task_revice_bg_btn)
                }

                2 -> {
                    helper.getView<TextView>(R.id.go_btn).text =
                        mContext.getString(R.string.str_received)
                    helper.getView<TextView>(R.id.go_btn)
                        .setBackgroundResource(R.drawable.task_reviced_bg_btn)
                }
            }
            helper.getView<TextView>(R.id.reward_tv).text = "+" + item.award
            // award_type 1 gives the coin bag and 2 the small coin. Any other value, including
            // null, gives the spin icon.
            val drawableCommU: Drawable? = when (item.award_type) {
                1 -> {
                    resources.getDrawable(R.drawable.ic_coin_bag)
                }

                2 -> {
                    resources.getDrawable(R.drawable.ic_comm_coin_small)
                }

                else -> {
                    resources.getDrawable(R.drawable.ic_spin)
                }
            }
            // setCompoundDrawables draws a drawable using the bounds already set on it, so the
            // icon is given a square of l_2.h(mContext, 12f) on each side before it is attached.
            drawableCommU?.setBounds(
                0,
                0,
                l_2.h(mContext, 12f),
                l_2.h(mContext, 12f)
            )
            helper.getView<TextView>(R.id.reward_tv)
                .setCompoundDrawables(drawableCommU, null, null, null)
        }

    }

    /**
     * A task_func of 18 opens the diamond store route with source "task", and 11 opens
     * InvitedActivity. Any other value, including null, goes to goMainTab, which closes this
     * screen.
     */
    fun jumpTo(taskId: Int?) {
        when (taskId) {
            18 -> {
                RouterHelper.getInstance()
                    .build("/store/diamonds/activity")
                    .withString(
                        "source",
                        "task"
                    )
                    .navigation()
            }
            11 -> startActivity(Intent(this, InvitedActivity::class.java))
            else -> goMainTab()
        }
    }

    /**
     * The dialog is shown only when isSuccess is true, but the task list is reloaded either way,
     * so button states pick up the server's latest status.
     */
    override fun getTaskAward(isSuccess: Boolean, taskData: TaskData, reason: String) {
        val taskRewardDialog: BaseNewDialog = TaskRewardDialog()
        val bundle = Bundle()
        bundle.putInt("award", taskData.award ?: 0)
        bundle.putInt("type", taskData.award_type ?: 0)
        if (isSuccess) taskRewardDialog.showDialog(this, bundle)
        presenter?.getTaskList()
        //开始埋点 任务奖励领取成功或者失败
        val commonMap = HashMap<String, Any>()
        // A null id or name is sent as an empty string, and a null award or award type as 0.
        commonMap["task_id"] = taskData.id ?: ""
        commonMap["task_name"] = taskData.task_name ?: ""
        commonMap["reward_type"] = taskData.award_type ?: 0
        commonMap["reward_number"] = taskData.award ?: 0
        commonMap["reason"] = reason
        commonMap["result"] = if (isSuccess) "sucess" else "failed"
        AnalyticsTracker.trackEvent("task_receive_result", commonMap)
    }


    /**
     * This replaces the "(Update …)" text written by getTaskSuccess with the string passed in.
     */
    override fun refreshCount(time: String) {
        viewBinding?.tvDayTaskTime?.text = time
    }


    override fun onResume() {
        super.onResume()
        // The list is reloaded every time the screen comes to the foreground, so statuses change
        // after returning from a task started in jumpTo.
        presenter?.getTaskList()
    }

    private val honorAdapter by lazy { TaskHonorAdapter(this) }
    override fun getCharmingTaskSuccess(taskInfo: CharmingTaskEntity?) {
        // When the list is null or empty, the honor header and list are hidden. Nothing here shows
        // them again.
        if (taskInfo?.list.isNullOrEmpty()) {
            viewBinding?.tvHonorTask?.hide()
            viewBinding?.rvHonor?.hide()
        }

        // A non-null taskInfo always replaces the honor adapter's contents, even when its list is
        // empty.
        if (taskInfo != null) {
            honorAdapter.clear()
            honorAdapter.addAll(taskInfo.list)
        }

    }


    /**
     * Unlike getTaskAward, this shows the reward dialog every time and does not reload the task
     * list.
     */
    override fun onReceiveTaskSuccess(taskInfo: CharmingTask) {
        val taskRewardDialog: BaseNewDialog = TaskRewardDialog()
        val bundle = Bundle()
        bundle.putInt("award",taskInfo.award_count)
        bundle.putInt("type", taskInfo.award_type)
        taskRewardDialog.showDialog(this, bundle)
    }

    private fun goMainTab() {
        // Posts EventMessage(6224) on the default EventBus and then closes this activity.
        EventBus.getDefault().post(EventMessage(6224))
        finish()
    }

    /** Banner数据处理 */
    private fun onBannerDataChanged(banners: List<Banner>?) {
        if (banners.isNullOrEmpty()) {
            viewBinding?.bannerView?.hide()
        } else {
            viewBinding?.bannerView?.show()
            bindBannerUi(banners)
        }
    }

    /**
     * Each call adds another lifecycle observer and sets a new adapter on the same banner view. A
     * null list becomes an empty adapter.
     */
    private fun bindBannerUi(banners: List<Banner>?) {
        viewBinding?.bannerView
            ?.addBannerLifecycleObserver(this)
            ?.setAdapter(BannerRoundImageAdapter(banners.orEmpty()))
            ?.addPageTransformer(MZScaleInTransformer())
    }

    companion object {
        /** The banners arrived (app.ui.callbacks.UiStateObserver 5). */
        @JvmStatic
        fun onTaskListChanged(activity: TaskListActivity, banners: List<Banner>?) = activity.onBannerDataChanged(banners)

        @JvmStatic
        fun onToolbarBackClick(activity: TaskListActivity, view: View?) = activity.finish()

        /**
         * A null context means no activity is started.
         */
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, TaskListActivity::class.java))
        }
    }
}
