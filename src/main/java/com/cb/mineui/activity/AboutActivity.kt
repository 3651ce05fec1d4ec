/*
 * Shows the about screen: it styles the status bar, logs a page view with each analytics tracker
 * that exists, fills in the version text and swaps the logo for the installed app icon. Taps on
 * the logo go to changeDebug, which keeps the times of the last five taps. Five taps within two
 * seconds flip the "debug_model" flag in the user session prefs and set "user_referrer" in the
 * language cache prefs to match.
 */
package com.cb.mineui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.mineui.R
import com.cb.mineui.databinding.ActivityAboutBinding
import com.gyf.immersionbar.ImmersionBar
import activity.AppContextHolder
import activity.ToastUtil
import analytics2.AnalyticsTracker
import binder.ActivityBinder
import util.LocaleUtils
import storage.LanguageCache
import session.UserSession

/**
 * 关于我们
 */
open class AboutActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    private lateinit var viewBinding: ActivityAboutBinding

    override fun getLayoutResId(): Int {
        return R.layout.activity_about
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .statusBarColor(R.color.colorPrimaryDark)
            .init()
        val trackName = "about_us_page"
        // Each tracker is nullable, so the event goes only to the trackers that are set up.
        AnalyticsTracker.thinkingAnalytics?.track(trackName, null)
        AnalyticsTracker.firebaseAnalytics?.logEvent(trackName, null)
        AnalyticsTracker.appEventsLogger?.logEvent(trackName, null)
        toolBarTitle.setText(R.string.mine_about)
        viewBinding.tvVersion.text =
            String.format(getString(R.string.mine_version), LocaleUtils.getAppVersion())
        viewBinding.ivLogo.setOnClickListener(this::onLogoClick)
        var logo: Drawable? = null
        // If the icon lookup throws, the trace is printed and the logo from the layout stays.
        try {
            val pm = packageManager
            logo = pm.getApplicationInfo(AppContextHolder.context.packageName, 0).loadIcon(pm)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (logo != null) {
            viewBinding.ivLogo.setImageDrawable(logo)
        }
    }

    private fun onLogoClick(view: View) {
        changeDebug()
    }

    private var hits: LongArray? = null

    /**
     * 两秒内连续点击五次切换调试模式
     */
    fun changeDebug() {
        if (hits == null) {
            hits = LongArray(5)
        }
        //将所有元素向左移动一位，末尾记录本次点击时间
        //依次完成跳过数组长度的点击事件后，即5次，启动定时判断
        System.arraycopy(hits!!, 1, hits!!, 0, hits!!.size - 1)
        // Example: taps at 10000, 10400, 10800, 11200 and 11600 ms leave hits[0] at 10000. That is
        // at least 11600 - 2000 = 9600, so the mode flips. Slots not yet filled hold 0 and fail
        // the check once uptime is past 2000 ms.
        hits!![hits!!.size - 1] = SystemClock.uptimeMillis()
        if (hits!![0] >= SystemClock.uptimeMillis() - 2000) {
            // Dropping the array clears the tap history, so the next flip needs five new taps.
            hits = null
            val preferences = UserSession.getInstance().prefs
            if (!preferences.getBoolean("debug_model", false)) {
                // 取反
                LanguageCache.instance.prefs.putString("user_referrer", "Non-Organic")
                preferences.putBoolean("debug_model", true)
                ToastUtil.getInstance().show(0, "Debug model enable")
            } else {
                LanguageCache.instance.prefs.putString("user_referrer", "Organic")
                preferences.putBoolean("debug_model", false)
                ToastUtil.getInstance().show(0, "Debug model cancel")
            }
        }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityAboutBinding.bind(view!!)
    }
}
