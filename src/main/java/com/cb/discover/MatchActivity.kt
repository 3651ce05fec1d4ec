/*
 * Lets the user choose which gender to match with and then opens the searching screen, with a VIP
 * check on any choice other than "both". The selected gender lives in currentGender, which is set
 * by the gender dialog's confirm callback and read by startMatch. Before either path can open a
 * VIP dialog, the shared pay event is tagged with an order source. The view binding is created in
 * initViewBinding and then used by initView and setImmersionStatusBar. Page views, match starts
 * and leaving the page are reported to the analytics trackers.
 */
package com.cb.discover

import analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.DialogRouter
import binder.ActivityBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.discover.databinding.ActivityMatchBinding
import com.cb.discover.dialog.GenderSelectionDialog
import com.cb.match.MatchingPresenter
import com.cb.rtc.RtcManager
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.click as onClick
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GenderSelectionEntity
import com.net.httpworker.entity.payEventValue
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession

/**
 * Description: 匹配
 */

@Route(
    path = "/match/activity"
)
class MatchActivity : BaseActivity<MatchingPresenter, ActivityBinder>() {

    /**
     * Lowercased before comparison, so the value in the dialog entity's desc may use any case.
     */
    private var currentGender = "both"
    /**
     * Must be assigned by initViewBinding before initView or setImmersionStatusBar read it, or
     * access throws.
     */
    private lateinit var binding: ActivityMatchBinding

    override fun getLayoutResId(): Int
        = R.layout.activity_match
    override fun initData() {

    }
    /**
     * Sets order_source on the shared pay event and assigns it back, so a purchase begun from a
     * VIP prompt here is tagged with this screen's source.
     */
    private fun setPaySource() {
        val payEvent = payEventValue
        payEvent.order_source = "match_female"
        payEventValue = payEvent
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }


        binding.ivMatchHistory.setOnClickListener { onMatchHistoryClick(this, it) }

        binding.llChooseGender.setOnClickListener {
            val genderSelectionDialog = GenderSelectionDialog()
            val bundle = Bundle()
            // Passes the gender label currently shown under the key gender_select.
            bundle.putString("gender_select", binding.tvGenderName.text.toString())
            genderSelectionDialog.showDialog(it.context, bundle)
            // A null entity resets currentGender to "both" but leaves the label and image
            // unchanged. A specific gender chosen by a non-VIP prompts at once but stays selected,
            // and startMatch checks again.
            genderSelectionDialog.onConfirmAction = {
                val any = it as GenderSelectionEntity?
                setPaySource()
                currentGender = any?.desc ?: "both"
                if (any != null) {
                    binding.tvGenderName.text = currentGender
                    binding.ivGenderImg.setImageResource(any.img)
                }
                if (currentGender.lowercase() != "both") {
                    val isVip = UserSession.getInstance().isVip
                    if (!isVip) {
                        showVipDialog()
                    }
                }
            }
        }

        binding.btnMatch.onClick {

            startMatch()

        }

    }

    /**
     * Routes to the dialog identified by "8001" with a source value in the bundle; it is used by
     * both VIP checks.
     */
    private fun showVipDialog() {
        val bundle = Bundle()
        bundle.putInt("source", 14)
        DialogRouter.route(bundle, "8001")
    }

    /**
     * The start_match event goes to each tracker that is non-null. A gender that matches no
     * branch, such as "Other", starts nothing.
     */
    private fun startMatch() {
        setPaySource()
        AnalyticsTracker.thinkingAnalytics?.track("start_match", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("start_match", null)
        AnalyticsTracker.appEventsLogger?.logEvent("start_match", null)
        // Matching a specific gender requires VIP; "both" is open to everyone
        when (currentGender.lowercase()) {
            "female", "male" -> {
                if (UserSession.getInstance().isVip) {
                    startSearching()
                } else {
                    showVipDialog()
                }
            }

            "both" -> {
                startSearching()
            }
        }

    }


    override fun initViewBinding(view: View?) {
        // A null view throws here.
        binding = ActivityMatchBinding.bind(view!!)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(binding.cslRoot)
            .init()
    }


    override fun createPresenter(): MatchingPresenter? {
        return initPresenter(MatchingPresenter::class.java)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.thinkingAnalytics?.track("match_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("match_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("match_page", null)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the RTC manager whenever the page leaves the foreground, and records how long the
        // user stayed.
        RtcManager.getInstance().pause()
        AnalyticsTracker.trackEvent("left_match_page", linkedMapOf("stay_duration" to getStayDuration()))
    }

    /**
     * Sticky, so a broadcast posted before registration is still delivered on the main thread.
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event == null) {
            return
        }
        event.getListByType("box").isEmpty()
    }

    private fun startSearching() {
        MatchSearchingActivity.start(this)
    }


    companion object {
        @JvmField
        var isMatching: Boolean = false

        @JvmStatic
        fun onMatchHistoryClick(activity: MatchActivity, view: View) {
            activity.startActivity(Intent(view.context, MatchHistoryActivity::class.java))
        }
    }

}
