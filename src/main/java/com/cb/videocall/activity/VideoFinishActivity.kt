/*
 * Shows the settlement screen after a video call and collects a like or dislike rating for the
 * other party. start passes the channel, user id, type, duration and caller flag as extras, and
 * initData reads them, then loads the coin deduction for the channel after a three second delay,
 * the anchor's name and avatar, and the praise and bad tag lists. initView wires the like and
 * dislike buttons to swap the tag list in the grid adapter, and the confirm button submits the
 * selected tags, records analytics and closes. Every finish posts an EventBus message.
 */
package com.cb.videocall.activity

import binder.ActivityBinder
import com.cb.base.framework.BaseNoUIPresenter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.basics.BaseActivity
import com.cb.http.BaseResponse
import com.cb.http.repository.CallRepo
import com.cb.http.repository.UserRepo
import com.cb.videocall.R
import com.cb.videocall.adapter.VideoChatScoreAdapter
import com.cb.videocall.databinding.ActivityVideoFinishBinding
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import net.ResponseObserver
import analytics2.AnalyticsTracker
import activity.AppContextHolder
import activity.ToastUtil
import valvato.EmptyResultObserver
import valvato.SchedulerTransformer
import config.AppConfig
import util.TimeFormatUtils
import imageloader.GlideOptionsHolder
import event.EventMessage
import util.LocaleUtils
import session.UserSession

class VideoFinishActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {
    /**
     * Holds the tag list for the active rating and tracks which tags are selected;
     * reportAnchorMark reads the selected ids, type and texts from it.
     */
    private lateinit var scoreAdapter: VideoChatScoreAdapter
    private lateinit var viewBinding: ActivityVideoFinishBinding
    /**
     * One of TYPE_NORMAL, TYPE_FAKE or TYPE_FAKE_CANCEL, taken from the intent extra and
     * defaulting to TYPE_NORMAL.
     */
    private var type = TYPE_NORMAL
    private var channel: String? = ""
    private var uid: String? = ""
    /**
     * Call length in seconds; initData multiplies it by 1000 before formatting.
     */
    private var duration: Long = 0
    /**
     * Tag lists filled by getCallEvaluateList; they stay null until a response with data arrives,
     * and the like and dislike buttons pass them to the adapter as they are.
     */
    private var praise: List<VideoChatEvaluate.Evaluate>? = null
    private var bad: List<VideoChatEvaluate.Evaluate>? = null
    /**
     * True when the local user placed the call; analyticsFinishReason uses it to decide which uid
     * is the sender and which the receiver.
     */
    private var isCaller:Boolean=false

    companion object {
        @JvmStatic
        fun onConfirmClicked(activity: VideoFinishActivity, view: View?) = activity.reportAnchorMark()

        const val TYPE_NORMAL = 0
        const val TYPE_FAKE = 1
        const val TYPE_FAKE_CANCEL = 2

        /** The like button of activity was clicked (ActivityClickListener type 1). */
        @JvmStatic
        fun onLikeClicked(activity: VideoFinishActivity, v: View) {
            // Goes through performClick so the like button's own listener performs the state
            // change and list swap.
            activity.viewBinding.scoreLikeBtn.performClick()
        }
        /**
         * Launches with no transition animation; the zero animations are applied only when the
         * context is an Activity, because overridePendingTransition is an Activity method.
         */
        fun start(context: Context, channel: String?, userId: String?, type: Int,duration:Long,isCaller:Boolean) {
            val intent = Intent(context, VideoFinishActivity::class.java)
            intent.putExtra("channel", channel)
            intent.putExtra("uid", userId)
            intent.putExtra("type", type)
            intent.putExtra("duration",duration)
            intent.putExtra("isCaller",isCaller)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_finish
    }

    override fun initViewBinding(rootView: View) {
        viewBinding = ActivityVideoFinishBinding.bind(rootView)
    }

    override fun initData() {
        uid = intent.getStringExtra("uid")
        type = intent.getIntExtra("type", TYPE_NORMAL)
        channel = intent.getStringExtra("channel")
        duration = intent.getLongExtra("duration",0)
        isCaller=intent.getBooleanExtra("isCaller",false)
        setFinishUIData()
        // For example a duration of 125 seconds is passed to formatDuration as 125000
        // milliseconds.
        viewBinding.tvVideoDuration.text=TimeFormatUtils.formatDuration(duration*1000L)
        getUserDetail()
        getCallEvaluateList()
        // The anonymous HashMap subclass fills itself in its init block, so the event carries only
        // the anchor id.
        AnalyticsTracker.trackEvent("call_settle_page", object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.tvFinishConfirm.setOnClickListener { onConfirmClicked(this, it) }

        // The two buttons are exclusive: each activates itself, deactivates the other and replaces
        // the adapter's list, and the like button's activated state is later read as the rating.
        viewBinding.scoreLikeBtn.setOnClickListener { v: View? ->
            viewBinding.scoreLikeBtn.isActivated = true
            viewBinding.scoreDislikeBtn.isActivated = false
            // Type 0 marks praise tags and -1 marks bad tags; reportAnchorMark submits either.
            scoreAdapter.setEvaluateList(0, praise)
        }
        viewBinding.scoreDislikeBtn.setOnClickListener { v: View? ->
            viewBinding.scoreDislikeBtn.isActivated = true
            viewBinding.scoreLikeBtn.isActivated = false
            scoreAdapter.setEvaluateList(-1, bad)
        }
        // Like is the default state, matching getCallEvaluateList, which first shows praise tags
        // with type 0.
        viewBinding.scoreLikeBtn.isActivated = true
        viewBinding.scoreDislikeBtn.isActivated = false
        // Tags are laid out in two columns.
        val gridLayoutManager = GridLayoutManager(this, 2)
        viewBinding.scoreTextRecycler.layoutManager = gridLayoutManager
        scoreAdapter = VideoChatScoreAdapter(this)
        viewBinding.scoreTextRecycler.adapter = scoreAdapter
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true)
            .init()
    }

    private fun getCallEvaluateList() {
        CallRepo.getCallEvaluateList(this, object : ResponseObserver<VideoChatEvaluate?>() {
            override fun handleResponse(data: BaseResponse<VideoChatEvaluate?>?) {
                // A missing body leaves both lists null and the grid empty; request errors are
                // ignored.
                if (data == null || data.data == null) return
                bad = data.data!!.bad_comments
                praise = data.data!!.praise
                scoreAdapter.setEvaluateList(0, praise)
            }

            override fun handleError(e: Throwable?) {}
        })
    }

    private fun getUserDetail() {
        // A null or empty uid skips the request; otherwise uid must be a numeric string, since it
        // is converted with toInt.
        if (TextUtils.isEmpty(uid)) return
        UserRepo.getAnchorData(this, uid!!.toInt(), object :ResponseObserver<AnchorData>() {
                override fun handleResponse(responseBean: BaseResponse<AnchorData>?) {
                    val data = responseBean?.data ?: return
                    if (data.anchor != null) {
                        viewBinding.userNameTv.text = data.anchor!!.nickname
                        val avatar = data.anchor!!.avatar
                        val ivAvatarFinish = viewBinding.ivAvatarFinish
                        // Clearing the shared options makes the plain load branch run, so this
                        // avatar loads without the placeholder that ProgramBuyCallback sets.
                        GlideOptionsHolder.options = null
                        try {
                            if (GlideOptionsHolder.options == null) {
                                Glide.with(this@VideoFinishActivity as Context).load(avatar).into(ivAvatarFinish)
                            } else {
                                val builder: RequestBuilder<Drawable> =
                                    Glide.with(this@VideoFinishActivity as Context).load(avatar)
                                builder.apply(GlideOptionsHolder.options!!).into(ivAvatarFinish)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun handleError(e: Throwable?) {}
            })
    }

    private fun setFinishUIData() {
        // Without a channel neither the loading dialog nor the deduction query happens, and
        // consumed and balance keep their layout values.
        if (TextUtils.isEmpty(channel)) return
        // The loading text is stored globally and pushed to any existing dialog before the dialog
        // is shown.
        val loadingText = AppContextHolder.context.getString(R.string.smart_loading)
        AppConfig.loadingText = loadingText
        AppConfig.loadingDialog?.setLoadingText(loadingText)
        AppConfig.showLoading(this);
        // Waits three seconds before asking for the deduction; bindToLifecycle ties the timer to
        // this activity's lifecycle.
        Observable.timer(3, TimeUnit.SECONDS).compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe {
             CallRepo.getVideoChatDeduction(
                    this,
                    channel!!,
                    object : ResponseObserver<DeductionData?>() {
                        override fun handleResponse(data: BaseResponse<DeductionData?>?) {
                            // The loading dialog is hidden on both success and error, including a
                            // response with no data.
                            AppConfig.hideLoading()
                            if (data == null || data.data == null) return
                            viewBinding.tvVideoConsumed.text = data.data!!.consumed.toString()
                            viewBinding.tvVideoBalance.text = data.data!!.balance.toString()
                            // A reason is recorded only when the balance is zero or below and
                            // something was consumed; for example balance 0 with 60 consumed
                            // records it, while balance 0 with 0 consumed does not.
                            if (data.data!!.balance <=0 && data.data!!.consumed!=0){
                                analyticsFinishReason("金币不足")
                            }
                        }

                        override fun handleError(e: Throwable?) {
                            AppConfig.hideLoading()
                        }
                    })
            }
    }



    private fun reportAnchorMark() {
        // Submission needs at least one selected tag; otherwise a toast asks for a reason and the
        // screen stays.
        val maid = scoreAdapter.getSelectIdStr()
        val markType = scoreAdapter.getSelectType()
        if (TextUtils.isEmpty(maid)) {
            ToastUtil.getInstance().show(R.string.str_please_select_reason)
            return
        }
        // The mark request is subscribed to and not awaited, so the screen closes right after it
        // is sent; a null uid is sent as a null id.
        CallRepo.setVideoChatAnchorMark(uid?.toInt(), channel, maid, markType)
            .compose(SchedulerTransformer()).subscribe(
                EmptyResultObserver())
        // The rating counts as like when the like button is activated, and dislike otherwise.
        analyticsMark(viewBinding.scoreLikeBtn.isActivated,scoreAdapter.getSelectContent())
        finish()
    }

    private fun setAccountUIData() {
        UserRepo.getUserData(this,object :ResponseObserver<UserData>() {
                override fun handleResponse(data: BaseResponse<UserData>?) {
                    if (data == null || data.data == null) return
                    // Shows zero consumed and the user's current diamonds as the balance.
                    viewBinding.tvVideoConsumed.text = "0"
                    viewBinding.tvVideoBalance.text = "" + data.data!!.diamonds
                }

                override fun handleError(e: Throwable?) {}
            })
    }

    override fun finish() {
        // Every finish call, whether from the confirm button or elsewhere, posts this event before
        // closing.
        EventBus.getDefault().post(EventMessage(9018))
        super.finish()
    }


    /**
     * Builds a JSON record of the channel, the sender and receiver ids and the reason, and writes
     * it to the error log.
     */
    fun analyticsFinishReason(reason: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("channel_id", channel)
            // As caller the local user is from_id and the other party is to_id; when receiving the
            // roles are swapped.
            if (isCaller){
                jsonObject.put("from_id", UserSession.getInstance().uid)
                jsonObject.put("to_id", uid)
            }else{
                jsonObject.put("from_id", uid )
                jsonObject.put("to_id", UserSession.getInstance().uid)
            }
            jsonObject.put("reason", reason)
            Log.e("analyticsFinishReason", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }



    /**
     * 用户点赞差评
     */
    fun analyticsMark(isEvaluate:Boolean,ratingTag:List<String>?) {
        // Records the channel, like or dislike, the anchor id and the selected tag texts under the
        // call_rating event.
        val map = HashMap<String, Any?>()
        map["call_channel_id"] = channel
        if (isEvaluate){
            map["rating"] = "like"
        }else{
            map["rating"] = "dislike"
        }
        map["anchor_id"] = uid
        map["rating_tag"] = ratingTag
        AnalyticsTracker.trackEvent("call_rating", map)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reports leaving the page with the anchor id and the base class's pageExistTime as
        // stay_duration.
        AnalyticsTracker.trackEvent("left_call_settle_page", object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
                put("stay_duration", pageExistTime)
            }
        })
    }



}
