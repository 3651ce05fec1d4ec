/*
 * Shows the user's own page: a profile header, coin balance, VIP status and a list of rows that
 * each open another screen, a dialog or a share sheet. The presenter's userLiveData feeds
 * refreshUserInfoUI, which fills the header from server UserData or, when that is null, from the
 * nickname, uid and avatar kept in UserSession. Click listeners attach only if initViewBinding has
 * already bound the layout, because every view access goes through ?. and quietly does nothing
 * otherwise. cardNum is written on each refresh and read when the card row opens ChatCardActivity.
 * onResume and onPause send page-view and stay-duration analytics.
 */
package com.cb.mineui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.framework.BaseFragment2
import com.cb.mine.MinePresenter
import com.cb.mineui.activity.AboutActivity
import com.cb.mineui.activity.ChatCardActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.databinding.FragmentMineReviewBinding
import com.cb.mineui.dialog.AccountDialog
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.user.ConfigCenter
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.UserData

import analytics2.AnalyticsTracker
import binder.ActivityBinder
import config.AppConfig
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import imageloader.GlideOptionsHolder
import app.route.RouterHelper
import session.UserSession

/**
 * Registered with ARouter under this path, so other modules can get the fragment by path instead
 * of referring to the class.
 */
@Route(path = "/mine/review/fragment")
class MineReviewFragment : BaseFragment2<MinePresenter, ActivityBinder>() {

    /**
     * Null until initViewBinding binds the inflated view; a null view passed there leaves it null
     * and disables all UI updates.
     */
    private var viewBinding: FragmentMineReviewBinding? = null

    /**
     * Created on the first click that has a context and reused afterwards, so repeated clicks show
     * the same dialog instance.
     */
    private var accountDialog: AccountDialog? = null

    /**
     * Card count as text, copied from UserData.card_num on each non-null refresh; it stays empty
     * until then and is passed unchanged to ChatCardActivity.
     */
    private var cardNum: String = ""
    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine_review
    }

    override fun initData() {
        // observe(this) ties delivery to this fragment's lifecycle; if presenter is null nothing
        // is observed and the header keeps its layout defaults.
        presenter?.userLiveData?.observe(this) { data ->
            Log.i("UserModel", "observeForever:1")
            refreshUserInfoUI(data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The header goes through a companion helper that passes this fragment explicitly, and it
        // reaches the same profile route as the name row.
        viewBinding?.mineUserInfoLayout?.setOnClickListener { onReviewItemClick(this, it) }

        viewBinding?.llName?.setOnClickListener { openUgcProfile(it) }
        viewBinding?.rlCoin?.setOnClickListener { openDiamondsStore(it) }
        viewBinding?.rlMyCard?.setOnClickListener { openChatCardActivity(it) }
        viewBinding?.rlVip2?.setOnClickListener { openVipStore(it) }
        viewBinding?.rlCustomerService?.setOnClickListener { openChatActivity(it) }
        viewBinding?.rlAbout?.setOnClickListener { openAboutActivity(this, it) }
        viewBinding?.rlSetting?.setOnClickListener { openSettingActivity(it) }
        viewBinding?.rlAccountInfo?.setOnClickListener { showAccountDialog(this, it) }
        viewBinding?.rlMyShare?.setOnClickListener { shareApp(it) }
    }

    override fun initViewBinding(it: View?) {
        viewBinding = it?.let { FragmentMineReviewBinding.bind(it) }
    }

    override fun onPause() {
        super.onPause()
        // stayDuration comes from the base class and is read once here, before the event map is
        // built.
        val stayDuration = stayDuration
        AnalyticsTracker.trackEvent("left_my_page", mutableMapOf<String, Any>("stay_duration" to stayDuration))
    }

    override fun onResume() {
        super.onResume()
        // Each tracker is nullable, so one that is not set up is skipped while the others still
        // log the event.
        AnalyticsTracker.thinkingAnalytics?.track("my_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("my_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("my_page", null)
    }

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }

    /**
     * 刷新用户基本信息
     */
    private fun refreshUserInfoUI(userData: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:2")
        // Fallback path: only name, id and avatar are filled from the session; coins, VIP and card
        // rows keep what they had, and cardNum is not touched.
        if (userData == null) {
            viewBinding?.tvUserName?.text = UserSession.getInstance().getNickname()
            viewBinding?.tvUserId?.text = String.format(getString(R.string.str_id), UserSession.getInstance().uid)
            val avatar = UserSession.getInstance().getAvatar()
            loadAvatar(context, avatar, viewBinding?.ivUserAvatar)
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userData.diamonds)
        val bean = userData.user
        // isEmpty treats both null and "" as missing, so avatar_verify wins only when it has text.
        val avatar = if (!TextUtils.isEmpty(bean.avatar_verify)) {
            bean.avatar_verify
        } else {
            bean.avatar
        }
        loadAvatar(context, avatar, viewBinding?.ivUserAvatar)
        viewBinding?.tvUserName?.text = bean.nickname
        viewBinding?.tvUserId?.text = String.format(getString(R.string.str_id), bean.id)
        // Built by concatenation, e.g. diamonds 120 gives "My Coins : 120".
        viewBinding?.tvCoins?.text = "My Coins : " + userData.diamonds
        cardNum = userData.card_num.toString()
        // The share row is only hidden here; no branch makes it visible again.
        if (UserSession.getInstance().isShareDisabled()) {
            viewBinding?.rlMyShare?.gone()
        }
        // States 3 and any unlisted value show the become-VIP text; 2 shows the VIP label and the
        // expiry formatted into the tip; 1 shows the lifetime label. tvDiamondsVip is set only for
        // 2 and 1, so for other states it keeps its earlier text.
        if (bean.vip_state == 3) {
            viewBinding?.tvDate?.text = getString(R.string.str_become_vip_uper)
        } else if (bean.vip_state == 2) {
            viewBinding?.tvDiamondsVip?.setText(R.string.str_vip)
            val timeStamp = String.format(getString(R.string.str_vip_user_uper_tips), bean.vip_expire_at)
            viewBinding?.tvDate?.text = timeStamp
        } else if (bean.vip_state == 1) {
            viewBinding?.tvDiamondsVip?.setText(R.string.str_life_time)
            viewBinding?.tvDate?.setText(R.string.str_vip_life_uper_tips)
        } else {
            viewBinding?.tvDate?.text = getString(R.string.str_become_vip_uper)
        }
        // Unlike the share row, both flags switch their rows in both directions on every refresh.
        if (userData.isIs_vip_flag) {
            viewBinding?.llVipLayout?.visible()
        } else {
            viewBinding?.llVipLayout?.gone()
        }
        if (userData.isIs_card_flag) {
            viewBinding?.rlMyCard?.visible()
        } else {
            viewBinding?.rlMyCard?.gone()
        }
    }

    private fun loadAvatar(context: Context?, url: String?, view: RoundedImageView?) {
        // The shared GlideOptionsHolder.options is replaced with fresh default options on every
        // call, before the request reads it.
        GlideOptionsHolder.options = ImageRequestOptions()
        // Loading is skipped when the fragment has no context or the view is not bound; any
        // exception from Glide is printed and swallowed.
        if (context != null && view != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(context).load(url).into(view)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(url)
                    builder.apply(options).into(view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openUgcProfileDetail(view: View) {
        RouterHelper.navigate("/ugc/profile/activity")
    }

    private fun openUgcProfile(view: View) {
        RouterHelper.navigate("/ugc/profile/activity")
    }

    private fun openDiamondsStore(view: View) {
        RouterHelper.getInstance()
        // The postcard tags the diamond store with source "coin_store" before navigating.
        val postcard: Postcard = RouterHelper.getInstance().build("/store/diamonds/activity")
        postcard.withString("source", "coin_store").navigation()
    }

    private fun openChatCardActivity(view: View) {
        val intent = Intent(context, ChatCardActivity::class.java)
        intent.putExtra("card_num", cardNum)
        startActivity(intent)
    }

    private fun openVipStore(view: View) {
        RouterHelper.getInstance()
        // The VIP store is opened with the same "coin_store" source value as the diamond store.
        val postcard: Postcard = RouterHelper.getInstance().build("/store/vip/activity")
        postcard.withString("source", "coin_store").navigation()
    }

    private fun openAboutActivity(view: View) {
        startActivity(Intent(context, AboutActivity::class.java))
    }

    private fun openSettingActivity(view: View) {
        startActivity(Intent(context, SettingActivity::class.java))
    }


    private fun showAccountDialog(view: View) {
        // When context is null the dialog stays null, doShow is skipped, and the next click tries
        // to create it again.
        accountDialog = accountDialog ?: if (context != null) AccountDialog() else null
        accountDialog?.doShow(context)
    }

    private fun shareApp(view: View?) {
        shareToGp()
        AnalyticsTracker.thinkingAnalytics?.track("click_share_app", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("click_share_app", null)
        AnalyticsTracker.appEventsLogger?.logEvent("click_share_app", null)
    }

    private fun shareToGp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.type = "text/plain"
        // The shared text is AppConfig.shareTextPrefix followed by the saved share link, or the
        // prefix alone if no link is stored.
        intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareTextPrefix + UserSession.getInstance().prefs.getString("user_share_link", ""))
        val chooserIntent = Intent.createChooser(intent, "Share To")
        // A detached fragment has no context, so nothing opens; a failure to start the chooser is
        // printed and ignored.
        try {
            context?.startActivity(chooserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Static entry points; the private handlers are reached through an explicit fragment argument.
     */
    companion object {
        /** The customer-service entry (OrderRecordClickListener 1). */
        @JvmStatic
        fun openChatActivity(view: View) {
            // The chat opens with the office account from ConfigCenter as the peerId.
            val officeAccount = ConfigCenter.instance.getOfficeAccount()
            RouterHelper.getInstance()
            val postcard: Postcard = RouterHelper.getInstance().build("/im/chat/activity")
            postcard.withString("peerId", officeAccount).navigation()
        }

        /**
         * Each helper applies !! to view, so a null view throws NullPointerException before the
         * private handler runs.
         */
        @JvmStatic
        fun onReviewItemClick(fragment: MineReviewFragment, view: View?) = fragment.openUgcProfileDetail(view!!)

        @JvmStatic
        fun openAboutActivity(fragment: MineReviewFragment, view: View?) = fragment.openAboutActivity(view!!)

        @JvmStatic
        fun showAccountDialog(fragment: MineReviewFragment, view: View?) = fragment.showAccountDialog(view!!)
    }
}
