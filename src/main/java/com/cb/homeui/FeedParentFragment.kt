/*
 * Hosts the home feed and steers it: it keeps the chosen country code and page number, asks
 * FeedPresenter for anchor lists, and hands each result or network error to the feed fragment
 * shown in the nested NavHostFragment. The presenter reports back through the HomeView2 callbacks.
 * The language list fills the horizontal country strip and the filter popup, and a tap on either
 * one changes the code and triggers a refreshed request. It also drives the daily box button and
 * dialog from the presenter's countdown, and logs enter and leave analytics events on resume,
 * pause and each country change. When UserSession reports review mode, it hides the app bar and
 * the rank and box buttons and moves to the review feed.
 */
package com.cb.homeui

import dialogmanager.ActivityController
import dialogmanager.DialogManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DialogRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.framework.BaseFragment2
import com.cb.home.presenter.FeedPresenter
import com.cb.homeui.adapter.CountryAdapter
import com.cb.homeui.databinding.FragmentFeedParentBinding
import com.cb.homeui.dialog.CountryFilterPopupA
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.ugc.AlbumTipBtnCallback
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.anchor.AnchorBean

import session.UserSession
import app.home.contract.HomeView2
import app.feed.contract.FeedView
import analytics2.AnalyticsTracker

/**
 * 首页feed流
 */
@Route(path = "/feed/fragment")
class FeedParentFragment : BaseFragment2<FeedPresenter, HomeView2>(), HomeView2 {
    /**
     * Set in initViewBinding, so that call must come before initView and initData touch any view.
     */
    lateinit var viewBinding: FragmentFeedParentBinding

    //获取显示的子fragment
    private val navHostFragment by lazy {
        // Looked up on first use from the child fragment manager, so it may be read only after the
        // layout holding fragmentContainerView has been inflated.
        childFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
    }

    /**
     * Starts as "ALL" and is replaced by onLanguageList, a strip tap or a popup pick; the same
     * value goes to getAnchorList and to the analytics events.
     */
    private var country_code: String? = "ALL"
    /**
     * Changed only inside the runnable posted by requestData, and read again when results or
     * errors arrive, so it holds the page of the most recently run request.
     */
    private var page = 1
    private var countryAdapter: CountryAdapter? = null
    private var popup: CountryFilterPopupA? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_feed_parent
    }

    override fun initData() {
        // Any exception from the navigation is swallowed, so if the action fails the feed stays on
        // the start destination with the app bar hidden.
        if (UserSession.getInstance().isReviewMode()) {
            viewBinding.appBarLayout.gone()
            val controller = NavHostFragment.findNavController(navHostFragment)
            try {
                controller.navigate(R.id.action_feedFragment_to_feedReviewFragment, null, null)
            } catch (e: Exception) {
                //导航失败时忽略
            }
        }

        Log.i("FeedParentFragment", "navHostFragment:$navHostFragment")
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!UserSession.getInstance().isReviewMode()) {
            // Pushes the coordinator below the status bar by its height; the nullable cast makes
            // this a no-op when the layout params are missing.
            val statusHeight = ImmersionBar.getStatusBarHeight(this)
            val layoutParams =
                viewBinding.coordinatorLayout.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.apply {
                topMargin = statusHeight
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding.countryRecyclerview.layoutManager = layoutManager
        countryAdapter = CountryAdapter(requireContext())
        viewBinding.countryRecyclerview.adapter = countryAdapter
        viewBinding.rankBtn.setOnClickListener {
            startActivity(Intent(it.context, RankActivity::class.java))
            AnalyticsTracker.trackEvent("click_rang")
        }
        viewBinding.dayBoxBtn.setOnClickListener {
            AnalyticsTracker.trackEvent("click_daily_box")
            // The event is tracked before the review check, so clicks are counted even when the
            // dialog is blocked.
            if (UserSession.getInstance().isReviewMode()) return@setOnClickListener
            showDayBoxDialog()
        }
        viewBinding.dayBoxStatusTv.setOnClickListener {
            AnalyticsTracker.trackEvent("click_daily_box")
            if (UserSession.getInstance().isReviewMode()) return@setOnClickListener
            showDayBoxDialog()
        }
        viewBinding.ivFilter.setOnClickListener {
            showCountryFilter(it)
        }
        countryAdapter?.setOnItemClickListener { i, country: CountryBean? ->
            if (null != country) {
                country_code = country.code
                trackEnterEvent(country_code)
                // A strip tap is a manual refresh: the page resets to 1, and the shown feed is
                // told to start its refresh animation right away instead of waiting for data.
                requestData(true, true)
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is FeedView) {
                    currentFragment.onRequestRefreshAnim()
                }
            }
        }
    }

    override fun initViewBinding(view: View?) {
        // Throws if the base class passes a null view.
        viewBinding = FragmentFeedParentBinding.bind(view!!)
    }

/**************************************ui回调**************************************/

    fun onAblumTips() {
        // Cancel closes the whole host activity, and confirm re-runs the presenter's resume work.
        AccountServiceProvider.showAlbumTipDialog(requireContext(), object : AlbumTipBtnCallback {
            override fun onCancel(view: View) {
                activity?.finish()
            }

            override fun onConfirm(view: View) {
                presenter?.doOnResume()
            }
        })
    }

    override fun onAnchorList(isManual: Boolean, list: List<AnchorBean>?, isRecommond: Boolean) {
        // Takes the first child of the nav host as the shown feed; nothing is forwarded if the nav
        // host has no child fragment yet.
        val currentFragment = navHostFragment.childFragmentManager.fragments.firstOrNull()
        // Data is forwarded only to an attached FeedView, with the page number the request
        // used.
        if (currentFragment != null && currentFragment.isAdded && currentFragment is FeedView) {
            // A later requestData may already have changed the page before this runs, so the feed
            // gets the page as it stands now.
            currentFragment.onFeedData(page, isRecommond, list)
        }
    }

    override fun onMyRole(role: Int) {
        if (UserSession.getInstance().isReviewMode()) {
            // Visibility here depends only on review mode; INVISIBLE keeps the buttons' space in
            // the layout.
            viewBinding.rankBtn.visibility = View.INVISIBLE
            viewBinding.dayBoxBtn.visibility = View.INVISIBLE
            viewBinding.dayBoxStatusTv.visibility = View.INVISIBLE
        } else {
            viewBinding.rankBtn.visibility = View.VISIBLE
            viewBinding.dayBoxBtn.visibility = View.VISIBLE
            viewBinding.dayBoxStatusTv.visibility = View.VISIBLE
        }
    }

    override fun onAnchorNetError() {
        val currentFragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment != null && currentFragment.isAdded && currentFragment is FeedView) {
            // Unlike onAnchorList, this takes fragments[0] directly instead of firstOrNull.
            currentFragment.onFeedDataNetError(page)
        }
    }

    override fun onLabelList(labels: List<HomeLabel>?) {
    }

    override fun onLanguageList(languages: List<CountryBean>?, newLanguages: List<CountryBean>?) {
        if (newLanguages == null || newLanguages.isEmpty()) {
            // With no languages, the feed still loads using the current code, which is "ALL" or
            // whatever was chosen earlier.
            requestData(true, false)
            return
        }
        // The check above has already returned on null or empty, so newLanguages holds at least
        // one entry from here on.
        // The presenter loads the languages twice (start and first resume): the list replaces the old one.
        countryAdapter?.clear()
        countryAdapter?.addAll(newLanguages!!)
        countryAdapter?.selectUserCountry()
        // The saved code is used only if the new list contains it; for example, a saved "US" found
        // in the list gives "US", and otherwise the first entry's code is taken.
        val code = UserSession.getInstance().prefs.getString("user_country_code", "")
        val languagesList = newLanguages?.filter { it.code == code }
        country_code =
            if (languagesList.isNullOrEmpty()) newLanguages!![0].code else code
        requestData(true, false)
        // A new popup is built on each call, but only while a context is attached; while detached
        // it stays null and showCountryFilter does nothing.
        popup = context?.let { CountryFilterPopupA() }
        popup?.setData(newLanguages)
    }

    override fun onSayHi(data: SayHiData?, isNew: Boolean) {
        // The callback parameters are not read; a fixed dialog id is routed, and only while an
        // activity is attached.
        activity?.let {
            DialogRouter.route(
                null,
                "8603"
            )
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // An open box shows the receive string and plays the animation; otherwise the label shows
        // the time and the animation pauses, reset to its minimum frame.
        val text = if (openBox) {
            context?.getString(R.string.receive)
        } else {
            time
        }
        viewBinding.dayBoxStatusTv.text = text
        if (openBox) {
            viewBinding.dayBoxBtn.playAnimation()
        } else {
            viewBinding.dayBoxBtn.pauseAnimation()
            viewBinding.dayBoxBtn.frame = viewBinding.dayBoxBtn.minFrame.toInt()
        }
        //自动弹出一次宝箱对话框
        val isFirst = UserSession.getInstance().prefs.getBoolean("day_box_show", false)
        // The flag is stored before the dialog opens and lives in prefs, so the automatic popup
        // happens once per stored session data and never in review mode.
        if (!isFirst && !UserSession.getInstance().isReviewMode()) {
            UserSession.getInstance().prefs.putBoolean("day_box_show", true)
            showDayBoxDialog()
        }
    }

/**************************************公共方法**************************************/

    fun requestData(isRefresh: Boolean, isManual: Boolean) {
        // Posting puts off the page change and the call until pending UI messages have run; for
        // example, starting from page 3, two non-refresh calls request pages 4 and 5.
        viewBinding.root.post {
            page = if (isRefresh) 1 else page + 1
            presenter?.getAnchorList(
                page,
                country_code, isManual,
                0
            )
        }

    }

    /**
     * 显示国家筛选弹框
     */
    fun showCountryFilter(it: View) {
        // The popup exists only after onLanguageList has received a non-empty list, so earlier
        // taps do nothing.
        popup?.showLangagePopup(
            country_code,
            it
        ) { bean ->
            countryAdapter?.updateSelectIndex(bean.code)
            country_code = bean.code
            trackEnterEvent(country_code)
            requestData(true, true)
            popup?.dismissDialog()
            val currentFragment =
                navHostFragment.childFragmentManager.fragments[0]
            if (currentFragment is FeedView) {
                currentFragment.onRequestRefreshAnim()
            }
        }
    }

    /*******************************领取宝箱相关******************************************/
    /**
     * 展示宝箱对话框
     */
    private fun showDayBoxDialog() {
        // Both values are read before the presenter null check; a null presenter ends the call
        // with no dialog.
        val leftSeconds = presenter?.leftSeconds
        val totalSeconds = presenter?.totalSeconds
        val presenter1 = presenter ?: return
        if (leftSeconds == null) {
            //如果时间差为空，通过接口请求配置
            presenter1.refreshDayBoxConfig()
            return
        }
        // A countdown of zero or less marks the box as ready to open.
        val decorView = activity?.window?.decorView as ViewGroup?
        SignServiceProvider.showDayBoxDialog(
            decorView,
            leftSeconds <= 0L,
            leftSeconds,
            totalSeconds,
            presenter1.turntableConfig,
            object : IDayBoxCallback {
                override fun onRefreshDayBoxConfig() {
                    presenter?.refreshDayBoxConfig()
                    // Expects the host activity to implement ActivityController; the cast throws
                    // otherwise.
                    DialogManager.getInstance()
                        .removeRequestController((requireActivity() as ActivityController).controllerClass)
                    DialogManager.getInstance().destroy()
                }
            })
    }

/***************************************生命周期**********************************************/

    override fun onResume() {
        super.onResume()
        // Each resume logs an enter event and refreshes the box config, which in turn may trigger
        // the one-time automatic dialog.
        trackEnterEvent(country_code)
        presenter?.refreshDayBoxConfig()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the enter event in onResume, so each visible period gives one enter and one
        // leave event.
        trackLeaveEvent(country_code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the popup and the box dialog and deletes the store provider's state when the view
        // goes away.
        popup?.dismissDialog()
        StoreServiceProvider.delete()
        SignServiceProvider.dismissDayBoxDialog()
    }

    override fun createPresenter(): FeedPresenter? {
        // The presenter comes from the base class helper, so presenter may still be null and is
        // always called with safe calls.
        return initPresenter(FeedPresenter::class.java)
    }

/****************************************统计数据***********************************************/

    private fun trackEnterEvent(code: String?) {
        val enter = mutableMapOf<String, Any>()
        // A null code is sent as an empty list name.
        enter["list_name"] = code ?: ""
        AnalyticsTracker.trackEvent("anchor_list_page", enter)
    }

    private fun trackLeaveEvent(code: String?) {
        // stayDuration is read from BaseFragment2.
        val stayDuration = this.stayDuration
        val leave = mutableMapOf<String, Any>()
        leave["stay_duration"] = stayDuration
        leave["list_name"] = code ?: ""
        AnalyticsTracker.trackEvent("left_anchor_list_page", leave)
    }

    /**
     * Static entry for Java-side click dispatchers; it simply calls showCountryFilter on the given
     * fragment.
     */
    companion object {
        /** Click entry used by the shared click dispatchers (app.ui.click.DialogClickListener 5). */
        @JvmStatic
        fun onFilterIconClick(fragment: FeedParentFragment, view: View) = fragment.showCountryFilter(view)
    }
}
