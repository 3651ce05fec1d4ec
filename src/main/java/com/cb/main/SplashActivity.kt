/*
 * Runs the launch screen. It logs loading events and implements the SplashView callbacks that
 * decide where the user goes. toRegister opens login. toMain and both language callbacks end in
 * goMainActivity, which shows a splash ad and opens the main screen as a fresh task once the ad is
 * dismissed or reported not visible. When asked for a favourite language, it sends the system
 * language and may switch the app language to match before opening the main screen. finish logs
 * the end of loading, and onDestroy releases the splash ad.
 */
package com.cb.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics2.AnalyticsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertImpl
import com.cb.base.basics.BaseActivity
import com.cb.home.presenter.SplashPresenter
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import ad.callbacks.AdVisibilityCallback
import language.LanguageUtils
import app.home.contract.SplashView
import language.LanguageHelper
import language.LanguageState
import app.route.RouterHelper
import java.util.Locale

class SplashActivity : BaseActivity<SplashPresenter, SplashView>(),
    SplashView {

    override fun initViewBinding(view: View) {
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun createPresenter(): SplashPresenter? {
        return initPresenter(SplashPresenter::class.java)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both events are sent on every creation; the matching "loading_end" is sent from finish.
        AnalyticsTracker.trackEvent("loading_page")
        AnalyticsTracker.trackEvent("loading_start")
    }


    override fun toRegister() {
        // finish removes the splash, so pressing back from login does not return here.
        RouterHelper.navigate("/login/activity")
        finish()
    }

    override fun toMain() {
        goMainActivity()
    }

    /**
     * 跳转到主页
     */
    private fun goMainActivity() {
        // Navigation waits on the ad callbacks: a dismissed ad, or a result reporting that no ad
        // is shown, opens the main screen.
        AdvertFactory.showSplashAd(
            this,
            object : AdVisibilityCallback {
                override fun onAdDismiss() {
                    // CLEAR_TASK together with NEW_TASK leaves the main screen as the only
                    // activity in its task, entered with a fade-in animation.
                    ARouter.getInstance()
                        .build("/main/activity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withTransition(com.cb.router.R.anim.image_fade_in, 0)
                        .navigation()
                    finish()
                }

                // When isVisible is true nothing navigates here, so leaving the splash relies on
                // onAdDismiss.
                override fun onVisibilityChanged(isVisible: Boolean) {
                    if (!isVisible) {
                        ARouter.getInstance()
                            .build("/main/activity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
                            .navigation()
                        finish()
                    }
                }
            }
        )
    }


    override fun toSetFavLanguage(favLanguage: List<FavLanguage.FavLanguageBean>?) {
        // The favLanguage list is not used; only the system locale's language code, for example
        // "en", is passed to the presenter.
        val currentLocale: Locale = LanguageState.systemLocale
        presenter?.setFavLanguage(currentLocale.language)
    }

    // 最终跳转到主页
    override fun favSetLanguageSuccess() {
        // switchLanguage returns true only after it has already opened the main screen, so this
        // call covers every other outcome.
        if (!switchLanguage()) {
            goMainActivity()
        }
    }

    // 最终跳转到主页
    override fun favSLanguageFailed() {
        goMainActivity()
    }

    // 选择语言
    private fun switchLanguage(): Boolean {
        val currentLocale: Locale = LanguageState.systemLocale
        // 当前APP语言
        val app = LanguageHelper.getAppLocale(LanguageUtils.appContext)
        // Compares language codes only, ignoring case and country: "EN" against "en" counts as the
        // same, so no switch happens.
        if (currentLocale.language.equals(app.language, true)) {
            return false
        } else {
            // The first bean whose language matches wins, and its country completes the Locale,
            // e.g. language "pt" with country "BR" gives Locale("pt", "BR").
            val list: MutableList<LanguageBean> = LanguageBean.createList()
            for (bean in list) {
                if (bean.language.equals(currentLocale.language, true)) {
                    // The main screen opens here only when the change succeeds; otherwise false is
                    // returned so the caller opens it.
                    if (LanguageUtils.changeLanguage(
                            this@SplashActivity,
                            Locale(bean.language, bean.country)
                        )
                    ) {
                        goMainActivity()
                        return true
                    }
                    return false
                }
            }
        }
        // Reached when no supported bean matches the system language, so the app language stays
        // unchanged.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearSplashAd is only called when the advert is an AdvertImpl; other advert types are
        // left as they are.
        val advert = AdvertFactory.getAdvert()
        if (advert is AdvertImpl) {
            advert.clearSplashAd()
        }
    }


    override fun finish() {
        super.finish()
        // Sent after super.finish on every exit through finish, including toRegister and both ad
        // callbacks.
        AnalyticsTracker.trackEvent("loading_end")
    }
}
