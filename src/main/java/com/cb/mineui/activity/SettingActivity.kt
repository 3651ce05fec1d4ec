/*
 * Builds the settings screen: initData wires each row to a web page, another activity, a dialog or
 * the share sheet, and shows or hides rows from the signed-in user's session. The message top-up
 * preference, stored under "message_top_up", is shown by two controls, a switch and a selectable
 * image. Both write the preference, and setSwitchStateUI then reads it back to set the label and
 * both controls, so they stay in sync. onResume refreshes the favourite-language label and logs a
 * page view each time the screen returns to the front.
 */
package com.cb.mineui.activity

import binder.ActivityBinder
import com.cb.base.framework.BaseNoUIPresenter
import activity.UrlBuilder
import analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.f_2
import android.view.View
import com.cb.base.basics.BaseActivity
import com.cb.mineui.R
import com.cb.mineui.databinding.ActivitySettingBinding
import com.cb.mineui.dialog.AccountCancelDialog
import com.cb.mineui.dialog.RateAppDialog
import com.cb.router.provider.AccountServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.user.StatusManager
import config.AppConfig
import java.util.Locale
import app.route.RouterHelper
import storage.LanguageCache
import session.UserSession
import util.LocaleUtils

class SettingActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    /**
     * Assigned only in initViewBinding, so that must run before initView, initData or onResume
     * touch it, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding : ActivitySettingBinding
    /**
     * Created on first use in showRateAppDialog and reused for later taps.
     */
    private var rateAppDialog: RateAppDialog? = null

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true)
            .init()
    }

    override fun getLayoutResId(): Int = R.layout.activity_setting

    override fun initData() {
        // The privacy and terms rows both open their URL through
        // RouterHelper.openWebViewWithOptions with the flag true.
        viewBinding.rlPrivacyPolicy.setOnClickListener{
            val url = UrlBuilder.getPrivacyPolicyUrl()
            RouterHelper.openWebViewWithOptions(url, true)
        }
        viewBinding.rlTermsService.setOnClickListener{
            val url = UrlBuilder.getTermsUrl()
            RouterHelper.openWebViewWithOptions(url, true)
        }
        viewBinding.rlAbout.setOnClickListener { openAbout() }
        viewBinding.rlOptions.setOnClickListener { onSettingItemClick(this, it) }
        viewBinding.rlShare.setOnClickListener { shareApp() }
        viewBinding.rlLanguage.setOnClickListener { openLanguage() }
        viewBinding.rlRateApp.setOnClickListener { showRateApp() }
        viewBinding.logout.setOnClickListener { logout() }
        viewBinding.rlAccountCancel.setOnClickListener { showAccountCancel() }
        viewBinding.rlSecurity.setOnClickListener { onSettingClick(this, it) }
        viewBinding.rlBlacklist.setOnClickListener { RouterHelper.navigate("/black/list/activity") }
        viewBinding.rlFavLanguage.setOnClickListener { onViewClicked(this, it) }
        viewBinding.ivTopSwitch.setOnClickListener { toggleTopUp()  }
        // Only a press by the user writes the preference; when setSwitchStateUI sets isChecked
        // from code, the switch is not pressed, so the listener does nothing.
        viewBinding.topSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed) {
                StatusManager.instance.prefs.putBoolean("message_top_up", isChecked)
                setSwitchStateUI()
            }
        }
        // Users whose userType is 4 never see the rate row.
        viewBinding.rlRateApp.visibility = if(UserSession.getInstance().userType == 4) View.GONE else View.VISIBLE
        // The account-cancel row shows only when the stored login_type is 5; a missing key reads
        // as 0 and hides it.
        viewBinding.rlAccountCancel.visibility = if(UserSession.getInstance().prefs.getInt("login_type", 0) == 5) View.VISIBLE else View.GONE
        // Both branches set all four rows, so their visibility never depends on the layout's
        // defaults.
        if(UserSession.getInstance().isGuest) {
            viewBinding.rlSecurity.visibility = View.GONE
            viewBinding.rlShare.visibility = View.GONE
            viewBinding.rlLanguage.visibility = View.GONE
            viewBinding.messageTopUp.visibility = View.GONE
        }else{
            viewBinding.rlSecurity.visibility = View.VISIBLE
            viewBinding.rlShare.visibility = View.VISIBLE
            viewBinding.rlLanguage.visibility = View.VISIBLE
            viewBinding.messageTopUp.visibility = View.VISIBLE

        }


    }

    private fun openAbout() {
        this.startActivity(Intent(this,AboutActivity::class.java))
    }

    /**
     * Each analytics client is nullable, and ?. skips any that are null, so the event is logged
     * only to those present.
     */
    private fun shareApp() {
        shareToGp()
        AnalyticsTracker.thinkingAnalytics?.track("click_share_app", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("click_share_app", null)
        AnalyticsTracker.appEventsLogger?.logEvent("click_share_app", null)
    }

    private fun openLanguage() {
        this.startActivity(Intent(this,LanguageActivity::class.java))
    }

    private fun showRateApp() {
        showRateAppDialog()
    }

    private fun logout() {
        AccountServiceProvider.logout(this)
    }

    private fun showAccountCancel() {
        showAccountCancelDialog()
    }

    /**
     * Flips the image, saves the new state, then rereads it; for example, unselected becomes
     * selected, true is saved, and the label reads open with the switch checked.
     */
    private fun toggleTopUp() {
        viewBinding.ivTopSwitch.isSelected = !viewBinding.ivTopSwitch.isSelected
        StatusManager.instance.prefs.putBoolean("message_top_up",viewBinding.ivTopSwitch.isSelected)
        setSwitchStateUI()
    }

    private fun setSwitchStateUI() {
        // A missing key reads as true, so top-up counts as open until the user turns it off.
        val isOpen = StatusManager.instance.prefs.getBoolean("message_top_up", true)
        viewBinding.switchStatusTv.setText(if (isOpen) R.string.open else R.string.close)
        viewBinding.topSwitch.isChecked = isOpen
        viewBinding.ivTopSwitch.isSelected = isOpen
    }

    private fun shareToGp() {
        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.type = "text/plain"
        // If no share link is stored, the shared text is just the prefix.
        val shareLink = "${AppConfig.shareLinkPrefix}${UserSession.getInstance().prefs.getString("user_share_link", "")}"
        i.putExtra(Intent.EXTRA_TEXT, shareLink)
        val shareIntent = Intent.createChooser(i, "Share To")
        // Any exception from starting the chooser is only printed, so a failed share leaves the
        // screen as it was.
        try {
            this.startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAccountCancelDialog() {
        // A new cancel dialog is built on each tap, unlike the rate dialog.
        AccountCancelDialog().showDialog(this, null)
    }

    private fun showRateAppDialog() {
        if(rateAppDialog == null) {
            rateAppDialog = RateAppDialog()
        }
        // Safe to assert non-null here because the block above has just assigned it.
        rateAppDialog!!.showDialog(this, null)
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivitySettingBinding.bind(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.settings)
        // Sets the label and both top-up controls from the stored preference when the screen first
        // opens.
        setSwitchStateUI()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so a language chosen in another screen shows on return.
        val lang = LanguageCache.instance.getLanguageCode()
        val locale = Locale(lang)
        // Names the language in that language itself; for example, code "es" gives "español".
        viewBinding.favLanguageTv.text = locale.getDisplayLanguage(locale)
        AnalyticsTracker.thinkingAnalytics?.track("setting_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("setting_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("setting_page", null)
    }

    companion object {
        /** The CRM feedback page. */
        @JvmStatic
        fun onSettingItemClick(activity: SettingActivity, view: View?) {
            // The referrer and the user's utm content and medium, plus the campaign from
            // LocaleUtils, become query parameters of the page URL.
            val source = LanguageCache.instance.referrer
            val content = UserSession.getInstance().utmContent()
            val medium = UserSession.getInstance().utmMedium()
            val url = f_2.m("https://s.showcrm.com/YOUR_SHOWCRM_ID?utm_source=", source, "&utm_content=", content, "&utm_medium=")
                .append(medium).append("&utm_campaign=").append(LocaleUtils.utmCampaign()).toString()
            RouterHelper.openWebViewWithOptions(url, true)
        }

        /** The security centre page. */
        @JvmStatic
        fun onSettingClick(activity: SettingActivity, view: View?) {
            // Appends the security-centre route to the configured H5 base URL.
            val url = AppConfig.h5Url + "/new_h5/#/safe_center"
            RouterHelper.getInstance()
            val postcard = RouterHelper.getInstance().build("/web/activity")
            // Opens the web activity with the URL and two boolean extras set to true.
            postcard.withString("webUrl", url).withBoolean("loadMethod", true).withBoolean("isCustomer", true).navigation()
        }

        /** The favourite chat language page. */
        @JvmStatic
        fun onViewClicked(activity: SettingActivity, view: View?) {
            RouterHelper.getInstance()
            val postcard = RouterHelper.getInstance().build("/langu/fav/activity")
            // Opens the favourite-language screen with type 2 and a null "data" list.
            postcard.withInt("type", 2).withParcelableArrayList("data", null).navigation()
        }
    }
}
