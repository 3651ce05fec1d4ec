/*
 * Builds the account page, a route-registered fragment that shows the user's profile, balances,
 * level progress, VIP state and feature entries. initViewBinding binds the fragment's root view
 * once and wraps that same root in three section bindings. initData subscribes to four presenter
 * LiveData streams, and the static handlers in the companion object turn each update into view
 * changes. The main handler is refreshUserInfoUI, which also stores the card count that the card
 * entry later sends on. initView attaches click listeners that navigate by router path or start
 * activities directly.
 */
package com.cb.mineui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import analytics2.AnalyticsTracker
import activity.ToastUtil
import binder.ActivityBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.framework.BaseFragment2
import com.cb.mine.MinePresenter
import com.cb.mineui.activity.ChatCardActivity
import com.cb.mineui.activity.InvitedActivity
import com.cb.mineui.activity.LevelActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.activity.TaskListActivity
import com.cb.mineui.databinding.FragmentMineBinding
import com.cb.mineui.databinding.MineChargeLayoutBinding
import com.cb.mineui.databinding.MineFeaturesListLayoutBinding
import com.cb.mineui.databinding.MineUserInfoLayoutBinding
import com.cb.mineui.dialog.AccountDialog
import com.cb.mineui.dialog.InvitationDialog
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.account.BindPhoneStatus
import imageloader.GlideOptionsHolder as GlideUtil
import app.route.RouterHelper
import session.UserSession

@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, ActivityBinder>() {
    /**
     * The four bindings are set only in initViewBinding; until then they are null, and every use
     * goes through ?. so unbound views are silently skipped.
     */
    private var headerViewBind : MineUserInfoLayoutBinding? = null
    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null
    private var mineFeaturesListLayoutBind : MineFeaturesListLayoutBinding? = null
    private var viewBinding: FragmentMineBinding? = null
    /**
     * Card count as text, taken from the latest UserData and passed as the "card_num" extra to
     * ChatCardActivity; it stays empty until user data first arrives.
     */
    private var cardNum : String = ""

    /**
     * Created once on first click and then reused, so later clicks show the same dialog instance.
     */
    private var accountDialog :AccountDialog?=null

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Each observer is bound to this fragment as lifecycle owner and forwards to a companion
     * handler, passing the fragment explicitly.
     */
    override fun initData() {
        presenter?.userLiveData?.observe(this, Observer {
            onUserDataChanged(this, it)
        })
        presenter?.mBindPhoneStatusData?.observe(this, Observer<BindPhoneStatus> { data ->
            onBindPhoneStatusChanged(this, data)
        })
        presenter?.bindInviteCodeData?.observe(this, Observer {
            onStateChanged(this, it)
        })

        // A failed invite-code bind shows the failure toast and reports the received error value
        // as "reason" under the same event name that onStateChanged uses for success.
        presenter?.bindInviteCodeErrorCode?.observe(this, Observer {
            ToastUtil.getInstance().show(0, getString(R.string.str_bind_fail))
            val map = HashMap<String, Any?>()
            map["result"] = "fail"
            map["reason"] = it

            AnalyticsTracker.trackEvent("invite_code_binding_result", map)

        })
    }

    /**
     * Listeners attach only to views whose binding already exists, so this relies on
     * initViewBinding having run first.
     */
    override fun initView(savedInstanceState: Bundle?) {
        headerViewBind?.mineUserInfoLayout?.setOnClickListener {
            RouterHelper.navigate("/ugc/profile/activity")
        }
        headerViewBind?.ivEditUser?.setOnClickListener {
            RouterHelper.navigate("/ugc/profile/activity")
        }
        headerViewBind?.btnSocialLogin?.setOnClickListener { onLoginClick(it) }
        // The diamond row and the coins row (below) open the same store route with the same
        // "coin_store" source.
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener {
            RouterHelper.getInstance().build("/store/diamonds/activity")
                .withString("source", "coin_store").navigation()
        }

        viewBinding?.llInviter?.setOnClickListener { onInviteDialogClick(this, it) }
        // Opens a chat with the configured office account as peerId; when that account is empty
        // the click does nothing.
        mineFeaturesListLayoutBind?.rlCustomerService?.setOnClickListener {
            val customerWeChatName = ConfigCenter.instance.getOfficeAccount()
            if(customerWeChatName.isNotEmpty()){
                RouterHelper.getInstance().build("/im/chat/activity")
                    .withString("peerId", customerWeChatName).navigation()
            }

        }

        mineFeaturesListLayoutBind?.rlPhone?.setOnClickListener{
            startActivity(Intent(context, PhoneBindingActivity::class.java))
        }

        mineFeaturesListLayoutBind?.rlTask?.setOnClickListener{
            val context = context
            TaskListActivity.start(context)
        }

        mineFeaturesListLayoutBind?.rlInvite?.setOnClickListener{
            startActivity(Intent(context, InvitedActivity::class.java))

        }

        mineChargeLayoutBind?.rlMyCard?.setOnClickListener{
            startActivity(Intent(context, ChatCardActivity::class.java).apply {
                this.putExtra("card_num", cardNum)
            })

        }

        mineFeaturesListLayoutBind?.rlSetting?.setOnClickListener{
            startActivity(Intent(context, SettingActivity::class.java))
        }
        mineFeaturesListLayoutBind?.rlAccountInfo?.setOnClickListener{
            // The dialog is created only while the fragment has a context, and doShow receives the
            // current context on each click.
            if(accountDialog == null){
                accountDialog = if (context != null)AccountDialog() else null
            }
            accountDialog?.doShow(context)
        }

        viewBinding?.llChargeTop?.setOnClickListener { onVipStoreClick(it) }

        mineChargeLayoutBind?.rlMyCoins?.setOnClickListener {
            RouterHelper.getInstance().build("/store/diamonds/activity")
                .withString("source", "coin_store").navigation()
        }

        mineChargeLayoutBind?.rlLevel?.setOnClickListener{
            startActivity(Intent(context, LevelActivity::class.java))
            AnalyticsTracker.trackEvent("click_user_level")
        }
    }

    /**
     * The header, charge and feature bindings all wrap the same root view, so they look up their
     * child views inside one layout tree.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = if (view != null) FragmentMineBinding.bind(view) else null
        headerViewBind = viewBinding?.let { MineUserInfoLayoutBinding.bind(it.root) }
        mineChargeLayoutBind = viewBinding?.let { MineChargeLayoutBinding.bind(it.root) }
        mineFeaturesListLayoutBind = viewBinding?.let { MineFeaturesListLayoutBinding.bind(it.root) }
    }

    /**
     * Sets account-type visibility first, then fills text and images from userData, falling back
     * to session values when userData is null.
     */
    private fun refreshUserInfoUI(userData: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:1")

        // User type 4 hides editing, social login, the level row, the centre feature list and the
        // inviter entry; any other type shows the level row and edit icon again.
        if(UserSession.getInstance().userType == 4){
            headerViewBind?.btnSocialLogin?.isGone =true
            headerViewBind?.ivEditUser?.isGone =true
            mineChargeLayoutBind?.rlLevel?.isGone =true
            mineFeaturesListLayoutBind?.llCenterFeature?.gone()
            viewBinding?.llInviter?.gone()

        }else{
            if(UserSession.getInstance().prefs.getInt("login_type", 0) == 7){
                headerViewBind?.btnSocialLogin?.isVisible =false
            }else{
                headerViewBind?.btnSocialLogin?.isGone =true
            }
            mineChargeLayoutBind?.rlLevel?.isVisible =true
            headerViewBind?.ivEditUser?.isVisible =true
        }

        Log.i("UserModel", "refreshUserInfoUI:2")

        // With no user data, only name, id and avatar come from UserSession, and the method
        // returns before counts, VIP and level views are touched, so these keep their previous
        // values.
        if(userData == null){
            headerViewBind?.tvUserName?.text = UserSession.getInstance().getNickname()
            headerViewBind?.tvUserId?.let {
                it.text = String.format(getString(R.string.str_id),UserSession.getInstance().uid)
            }
            val userAvatar = UserSession.getInstance().getAvatar()
            GlideUtil.loadImage(context,userAvatar,headerViewBind?.ivUserAvatar)
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userData.diamonds)

        val userBean = userData.user
        headerViewBind?.tvUserName?.text = userBean?.nickname
        headerViewBind?.tvUserId?.let {
            it.text = String.format(getString(R.string.str_id),userBean?.id)
        }
        mineChargeLayoutBind?.tvCoinNum?.text = userData.diamonds.toString()
        mineChargeLayoutBind?.tvCardNum?.text = userData.card_num.toString()
        // Kept so the card entry's click listener can send the latest count.
        cardNum = userData.card_num.toString()
        mineFeaturesListLayoutBind?.tvRedDot?.isVisible =   userData.isTask_redpoint

        // The task row is shown only when the switch equals 1, and the invite row below is hidden
        // only when its switch equals 0.
        mineFeaturesListLayoutBind?.rlTask?.isVisible =  userData.isTask_switch() == 1

        mineFeaturesListLayoutBind?.tvInviteIncome?.text = userData.invited_income.toString()

        mineFeaturesListLayoutBind?.rlInvite?.isGone =  userData.invite_switch == 0

        // The inviter entry disappears once the account is bound, matching what onStateChanged
        // does after a successful bind.
        viewBinding?.llInviter?.isGone = userData.isBindUnion

        // A non-empty avatar_verify takes priority over avatar.
        val userAvatar = if(!TextUtils.isEmpty(userBean.avatar_verify)){userBean.avatar_verify}else{ userBean.avatar}

        GlideUtil.loadImage(context,userAvatar,headerViewBind?.ivUserAvatar)

        // State 2 shows the expiry date, state 1 the lifetime-VIP text, and state 3 or any other
        // value the become-VIP prompt with the badge hidden.
        when(userBean.vip_state){
            3 ->{
                viewBinding?.tvExDes?.text = getString(R.string.str_become_vip)
                viewBinding?.tvExDate?.text = ""
                headerViewBind?.ivVipState?.isGone = true
            }
            2 ->{
                viewBinding?.tvExDes?.text = getString(R.string.str_expiration_data)
                viewBinding?.tvExDate?.text = userBean.vip_expire_at
                headerViewBind?.ivVipState?.isVisible = true
            }
            1 ->{
                viewBinding?.tvExDes?.text = getString(R.string.str_life_vip)
                viewBinding?.tvExDate?.text = ""
                headerViewBind?.ivVipState?.isVisible = true
            }
            else ->{
                viewBinding?.tvExDes?.text = getString(R.string.str_become_vip)
                viewBinding?.tvExDate?.text = ""
                headerViewBind?.ivVipState?.isGone = true
            }
        }


        // Without level info the method returns here, so the level views and the VIP-top and
        // card-entry visibility keep whatever state they had before.
        val levelInfo = userData.user_levels_info?:return

        // Levels 0 to 10 map to five background and icon pairs, for example 6 falls in 5..7 and
        // uses the lv5 pair; any other level leaves the previous images in place.
        when(levelInfo.user_levels){
            0 ->{
                mineChargeLayoutBind?.rlLevel?.setBackgroundResource(R.drawable.bg_my_lv0)
                mineChargeLayoutBind?.ivImageLevel?.setImageResource(R.drawable.img_level_lv0)
            }
            in 1..2 ->{
                mineChargeLayoutBind?.rlLevel?.setBackgroundResource(R.drawable.bg_my_lv1)
                mineChargeLayoutBind?.ivImageLevel?.setImageResource(R.drawable.img_level_lv1)
            }
            in 3..4 ->{
                mineChargeLayoutBind?.rlLevel?.setBackgroundResource(R.drawable.bg_my_lv3)
                mineChargeLayoutBind?.ivImageLevel?.setImageResource(R.drawable.img_level_lv3)
            }
            in 5..7 ->{
                mineChargeLayoutBind?.rlLevel?.setBackgroundResource(R.drawable.bg_my_lv5)
                mineChargeLayoutBind?.ivImageLevel?.setImageResource(R.drawable.img_level_lv5)
            }
            in 8..10 ->{
                mineChargeLayoutBind?.rlLevel?.setBackgroundResource(R.drawable.bg_my_lv8)
                mineChargeLayoutBind?.ivImageLevel?.setImageResource(R.drawable.img_level_lv8)
            }
        }


        // The same formatted level string fills both the main and the secondary level label.
        val userLevels = getString(R.string.str_lev,levelInfo.user_levels.toString())

        mineChargeLayoutBind?.tvLevel?.text = userLevels
        mineChargeLayoutBind?.tvLevelSub?.text = userLevels

        // empirical_value is the current experience and empirical_cur, parsed from text, is the
        // threshold it is measured against.
        val empiricalValue : Float = levelInfo.empirical_value
        // An unparsable threshold yields a huge value, keeping the progress near zero
        var expE : Float = try {
            if(levelInfo.empirical_cur.isNotEmpty()){
                levelInfo.empirical_cur.toFloat()
            }else{
                0f
            }
        }catch (e :Exception){
            e.printStackTrace()
            1E10f
        }

        // Progress is a percentage of the threshold: value 30 with empirical_cur "120" gives
        // 30/120*100 = 25. An empty threshold parses to 0, which is caught here and gives 0 rather
        // than a division by zero.
        val pbValue = if(expE != 0f ){
            empiricalValue/expE *100

        }else{
            0f
        }

        // The hint names the next level and the remaining gap, truncated to a whole number; with
        // the numbers above it shows level+1 and 120-30 = 90.
        mineChargeLayoutBind?.tvLevelDes?.let {
            it.text = String.format(
                getString(R.string.str_distance_upgrade),
                (levelInfo.user_levels+1).toString(),
                (expE-empiricalValue).toLong().toString()
            )

        }
        // The fractional percentage is truncated, so 25.9 becomes 25.
        mineChargeLayoutBind?.pbLevel?.progress = pbValue.toInt()


        // The VIP-top bar and the card entry each follow their own flag from the same user data.
        if(userData.isIs_vip_flag){
            viewBinding?.llChargeTop?.visible()
        }else {
            viewBinding?.llChargeTop?.gone()
        }
        if(userData.isIs_card_flag){
            mineChargeLayoutBind?.rlMyCard?.visible()
        }else {
            mineChargeLayoutBind?.rlMyCard?.gone()
        }


    }

    override fun onResume() {
        super.onResume()
        // Entering and leaving the page are tracked as separate events, and the leave event
        // carries the stay duration known when the fragment pauses.
        AnalyticsTracker.trackEvent("my_page")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.trackEvent("left_my_page", linkedMapOf("stay_duration" to stayDuration))
    }

    companion object {
        /** Social login entry of a guest (listener.GuideClickListener 1). */
        @JvmStatic
        fun onLoginClick(view: View?) {
            // The clicked view is ignored; the click only opens the login route.
            RouterHelper.getInstance().build("/login/activity").navigation()
        }

        /** The user's data arrived (listener.LiveDataObserver 3). */
        @JvmStatic
        fun onUserDataChanged(fragment: MineFragment, userData: UserData?) {
            Log.i("UserModel", "observeForever:1")
            fragment.refreshUserInfoUI(userData)
        }

        /** The phone-binding entry state arrived (app.ui.callbacks.UiStateObserver 2). */
        @JvmStatic
        fun onBindPhoneStatusChanged(fragment: MineFragment, data: BindPhoneStatus) {
            // The phone row follows is_show_entrance, while the number label is hidden when the
            // phone number is null or empty and otherwise shows it.
            fragment.mineFeaturesListLayoutBind?.rlPhone?.isVisible = data.is_show_entrance
            fragment.mineFeaturesListLayoutBind?.tvPhoneNum?.let {
                if (data.phone_num.isNullOrEmpty()) {
                    it.gone()
                } else {
                    it.visible()
                    it.text = data.phone_num
                }
            }
        }

        /** The invite-code binding result (app.ui.callbacks.UiEventObserver 2). */
        @JvmStatic
        fun onStateChanged(fragment: MineFragment, bound: Boolean?) {
            // Only an explicit true acts, so false and null are ignored here; failures arrive
            // through the error-code observer instead.
            if(bound == true){
                AnalyticsTracker.trackEvent("invite_code_binding_result", hashMapOf("result" to "success"))
                ToastUtil.getInstance().show(0, fragment.getString(R.string.str_bind_success))
                fragment.viewBinding?.llInviter?.gone()
            }
        }

        @JvmStatic
        fun onInviteDialogClick(fragment: MineFragment, view: View?) {
            // A new dialog is built on each click, and a submitted code goes straight to the
            // presenter, whose result returns through the two invite-code observers.
            val dialog = InvitationDialog()
            dialog.listener = object : InvitationDialog.InviteCodeListener {
                override fun onInviteCodeSubmitted(str: String) {
                    fragment.presenter?.bindInviteCode(str)
                }
            }
            dialog.showDialog(fragment.context, null)
        }

        @JvmStatic
        fun onVipStoreClick(view: View?) {
            // Opens the VIP store with "vip_store" as the source, unlike the coin store entries,
            // which pass "coin_store".
            RouterHelper.getInstance().build("/store/vip/activity").withString("source", "vip_store")
                .navigation()
        }
    }


}
