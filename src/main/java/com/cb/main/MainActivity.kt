/*
 * Builds a ViewPager2 whose pages come from RouterHelper by route path and are switched only by
 * the bottom bar. It implements MainView so the presenter can drive the unread badge, account
 * errors and dialogs. initViewBinding must run before initView, since the pager and the bar are
 * reached through its bindings. The bar's tab clicks go through companion functions to
 * switchFragmentByPosition, which keeps the pager page and the selected tab in step.
 */
package com.cb.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.contract.MainView
import app.route.RouterHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.home.OnMainInit
import com.cb.home.presenter.MainPresenter
import com.cb.main.databinding.ActivityMainBinding
import com.cb.main.databinding.MainBottomLayoutBinding
import com.cb.router.provider.AccountServiceProvider
import dialogmanager.ActivityController
import session.UserSession

/**
 * The main screen: four tabs (feed, discover, messages, mine) in a ViewPager2, each tab the
 * fragment its route names; OnMainInit follows this screen's lifecycle.
 */
@Route(path = "/main/activity")
class MainActivity : BaseActivity<MainPresenter, MainView>(), MainView, ActivityController {

    private var binding: ActivityMainBinding? = null
    /**
     * Bound to the same root as binding, so the bar's views are looked up inside the activity
     * layout.
     */
    private var bottomBinding: MainBottomLayoutBinding? = null

    /** The tab routes; review mode has its own discover, message and mine tabs. */
    private val tabPaths: Array<String>
        get() = if (UserSession.getInstance().isReviewMode()) {
            arrayOf("/feed/fragment", "/match/review/fragment", "/im/chat/review/fragment", "/mine/review/fragment")
        } else {
            arrayOf("/feed/fragment", "/discover/fragment", "/im/chat/fragment", "/mine/fragment")
        }

    override fun getLayoutResId(): Int = R.layout.activity_main

    /** The screen the dialog queue (DialogManager) keeps this screen's dialog requests under. */
    override val controllerClass: Class<*> get() = javaClass

    override fun initViewBinding(view: View?) {
        // Throws if the base class passes a null view.
        binding = ActivityMainBinding.bind(view!!)
        bottomBinding = MainBottomLayoutBinding.bind(view)
    }

    override fun createPresenter(): MainPresenter? = initPresenter(MainPresenter::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(OnMainInit)
        // Read once, so the adapter's count and createFragment use the same array even if review
        // mode changes later.
        val paths = tabPaths
        // Swiping is off; pages change only through switchFragmentByPosition.
        binding?.viewPager?.isUserInputEnabled = false
        // A limit equal to the tab count, four, keeps every page alive around any current page
        // once created.
        binding?.viewPager?.offscreenPageLimit = paths.size
        binding?.viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = paths.size
            override fun createFragment(position: Int): Fragment = RouterHelper.getFragment(paths[position])
        }
        bottomBinding?.rlHome?.setOnClickListener { clickHomeTab(this, it) }
        bottomBinding?.rlDiscover?.setOnClickListener { clickDiscoverTab(this, it) }
        // The message tab has no companion helper and switches directly to index 2.
        bottomBinding?.rlMessage?.setOnClickListener { switchFragmentByPosition(2, 0) }
        bottomBinding?.rlMine?.setOnClickListener { clickMineTab(this, it) }
        // Starts on the feed tab without animation and marks its bar item selected.
        switchFragmentByPosition(0, 0)
    }

    /** The presenter starts itself on create (BaseUIPresenter.onCreate); starting it here too showed the terms dialog twice. */
    override fun initData() {
    }

    /** Shows tab [index]; [smooth] 1 scrolls to it. */
    fun switchFragmentByPosition(index: Int, smooth: Int) {
        binding?.viewPager?.setCurrentItem(index, smooth == 1)
        val tabs = listOf(bottomBinding?.rlHome, bottomBinding?.rlDiscover, bottomBinding?.rlMessage, bottomBinding?.rlMine)
        // Exactly one bar item is selected, the one matching index; an index outside 0..3 selects
        // none.
        tabs.forEachIndexed { i, tab -> tab?.isSelected = i == index }
    }

    override fun updateImUnReadNum(count: Int) {
        // A count of 150 shows 99+ and a count of 7 shows 7; a count of 0 is set as text but
        // hidden below.
        bottomBinding?.tvNewMessageCount?.text = if (count > 99) "99+" else count.toString()
        bottomBinding?.tvNewMessageCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun onAccountTokenError() {
        AccountServiceProvider.tokenError(this)
    }

    override fun onDeviceDisconnect() {
        AccountServiceProvider.deviceOffline(this)
    }

    override fun onUserLoad() {
    }

    override fun needUpdateVersion() {
        UpgradeDialog().showDialog(this, null)
    }

    override fun hasShowDiscoverPage(hasExistNewAnchorFeed: Boolean) {
    }

    override fun onShowOtherGirlDialog(matchUserId: String) {
    }

    override fun showRateScoreDialog() {
        AccountServiceProvider.showRateScoreApp(this)
    }

    override fun showServicePrivacyDialog() {
        ServicePrivacyDialog().showDialog(this, null)
    }

    companion object {
        @JvmStatic
        fun clickHomeTab(activity: MainActivity, view: View?) = activity.switchFragmentByPosition(0, 0)

        @JvmStatic
        fun clickDiscoverTab(activity: MainActivity, view: View?) = activity.switchFragmentByPosition(1, 0)

        @JvmStatic
        fun clickMineTab(activity: MainActivity, view: View?) = activity.switchFragmentByPosition(3, 0)
    }
}
