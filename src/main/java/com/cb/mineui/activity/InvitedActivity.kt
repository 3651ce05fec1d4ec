/*
 * Shows the invite screen: the presenter's LiveData decides whether the user sees an inviter panel
 * or union data, and once union data is shown, the wallet figures, invite code and a paged list of
 * anchors are bound into views. Requests go out through the presenter, and results come back
 * through observers registered in initData, which route to the static handlers in the companion
 * object. The fields page, isLoadMore and currentType are shared between the code that sends a
 * list request and onListChanged, which reads them when the response arrives to decide whether to
 * append, replace or keep rows. Each refresh, load-more or tab tap therefore sets these fields
 * before it asks for the list.
 */
package com.cb.mineui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import activity.ToastUtil
import binder.ActivityBinder
import com.cb.base.basics.BaseActivity
import com.cb.base.dialog.BaseNewDialog
import com.cb.basics.databinding.CommonToolBarLayoutBinding
import com.cb.mine.InvitePresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.InvitePagerAdapter
import com.cb.mineui.databinding.ActivityInvitedBinding
import com.cb.mineui.dialog.ShareInvitedDialog
import com.facebook.appevents.l_2
import com.library.common.ext.gone as hide
import com.library.common.ext.setup
import com.library.common.ext.visible as show
import com.net.httpworker.entity.AnchorsBean
import com.net.httpworker.entity.UnionWalletBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class InvitedActivity: BaseActivity<InvitePresenter, ActivityBinder>(), OnRefreshLoadMoreListener {
    /**
     * One adapter lives for the whole screen, so each repeated setup in initIndicator rebinds the
     * same adapter and its rows.
     */
    private val pagerAdapter by lazy {
        InvitePagerAdapter()
    }

    /**
     * One-based page number sent with each list request; refresh and tab taps reset it to 1, and
     * each load-more adds 1.
     */
    var page = 1
    var pageSize = 10
    /**
     * Set before each list request and read when the response arrives: true appends the page,
     * false replaces the list.
     */
    var isLoadMore = false
    /**
     * List type sent with each request; it starts at 2, and tapping tab 1 or tab 2 sets it to that
     * index.
     */
    var currentType = 2

    lateinit var binding: ActivityInvitedBinding
    private lateinit var titleBarBinding: CommonToolBarLayoutBinding

    /**
     * Kept from the latest wallet so the share dialog can be filled without another request.
     */
    private var shareTitle: String? = null
    private var linkPath: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_invited
    }

    override fun initViewBinding(view: View?) {
        // The tool bar views are bound from the same root, so the activity layout must contain
        // them; the !! throws if the base class passes a null view.
        binding = ActivityInvitedBinding.bind(view!!)
        titleBarBinding = CommonToolBarLayoutBinding.bind(binding.root)
    }

    override fun createPresenter(): InvitePresenter? {
        return initPresenter(InvitePresenter::class.java)
    }


    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.trackEvent("invite_page")
        titleBarBinding.toolbarBackLayout.setOnClickListener { onBackClicked(this, it) }
        titleBarBinding.toolBarTitle.setText(getString(R.string.str_invite_title))
        binding.tvExchange.setOnClickListener {
            startActivity(Intent(this@InvitedActivity, ExchangeActivity::class.java))
        }
        binding.invitedNowBtn.setOnClickListener { onOpenUnionsClicked(this, it) }
        binding.ivCopy.setOnClickListener { onCopyCodeClicked(this, it) }
        binding.ivLink.setOnClickListener { onInviteClicked(this, it) }
        // This activity is the listener, so pull and load-more gestures arrive at onRefresh and
        // onLoadMore.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        // Only observers are registered here; the first data requests are sent only when
        // isUnionManager or openOption emits true.
        createObserver()
    }

    private fun copyInvitedCode() {
        val content = binding.tvInviteCode.text.toString()
        // Until a wallet has bound a code the text view is empty, so a tap then copies nothing and
        // logs no event.
        if (content.isNotEmpty()) {
            val clipboard: ClipboardManager = getSystemService(
                CLIPBOARD_SERVICE
            ) as ClipboardManager
            val clip = ClipData.newPlainText("", content)
            clipboard.setPrimaryClip(clip)
            ToastUtil.getInstance().show(0, getString(R.string.copied))
            AnalyticsTracker.trackEvent("invite_code_copy")
        }
    }

    private fun bindUnionUi(walletBean: UnionWalletBean?) {
        binding.tvIncomeValue.text = walletBean?.balance
        binding.tvInviteCode.text = walletBean?.code
        binding.tvRechargeValue.text = walletBean?.friend_spend_prop
        binding.tvRechargeValue2.text = walletBean?.friend_income_prop
        linkPath = walletBean?.link_content
        shareTitle = walletBean?.share_title
        // The tab titles are rebuilt with the counts from this wallet on every wallet emission.
        initIndicator(walletBean)
    }

    private fun createObserver() {
        getPresenter()?.apply {
            // Union managers see their invite data; everyone else sees the inviter panel
            isUnionManager.observe(this@InvitedActivity) {
                // True sends both the wallet request and the first list request with the current
                // type, page and size, then swaps the inviter panel for the union content.
                if (it) {
                    this@InvitedActivity.getPresenter()?.getUnionWallet()
                    this@InvitedActivity.getPresenter()?.getMyAnchorsList(currentType, page, pageSize)
                    hide(binding.llInviter)
                    show(binding.nsvInvited)
                } else {
                    show(binding.llInviter)
                    hide(binding.nsvInvited)
                }
            }

            openOption.observe(this@InvitedActivity) { onStateChanged(this@InvitedActivity, it) }

            unionWalletData.observe(this@InvitedActivity) { onUnionWalletChanged(this@InvitedActivity, it) }
            anchorsBean.observe(this@InvitedActivity) { list -> onListChanged(this@InvitedActivity, list) }
        }
    }

    private fun initIndicator(walletBean: UnionWalletBean?) {
        // Each title embeds one count from the wallet; the three titles become tabs at indexes 0,
        // 1 and 2.
        val activeContent = getString(R.string.str_invited_active, walletBean?.active?.toString())
        val todayContent = getString(R.string.str_invited_today, walletBean?.today?.toString())
        val totalContent = getString(R.string.str_invited_total, walletBean?.total?.toString())
        val mTitleDataList = arrayOf(activeContent, todayContent, totalContent)
        val commonNavigator = getNavigator(this, mTitleDataList)
        commonNavigator.setAdjustMode(true)
        binding.magicIndicator.navigator = commonNavigator
        // Attaches the list to the lazily created adapter; this runs again with each new wallet.
        binding.rvList.setup(LinearLayoutManager(this, RecyclerView.VERTICAL, false), pagerAdapter, true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull restarts from page 1 in the current type, and the response replaces the list.
        page = 1
        isLoadMore = false
        getPresenter()?.getMyAnchorsList(currentType, page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, after page 1 this asks for page 2 with 10 per page; the response is
        // appended, or ignored if it is empty.
        page += 1
        isLoadMore = true
        getPresenter()?.getMyAnchorsList(currentType, page, pageSize)
    }

    private fun getNavigator(
        context: Context,
        mTitleDataList: Array<String>
    ): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setSmoothScroll(true)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getIndicator(context: Context): LinePagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = l_2.h(context, 8.0f).toFloat()
                indicator.lineHeight = l_2.h(context, 4.0f).toFloat()
                indicator.roundRadius = l_2.h(context, 2.0f).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.app_main_color))
                indicator.yOffset = l_2.h(context, 6.0f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_main_color))   // 选中的值的颜色
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_main_secondary_text_color))  // 未选中的值的颜色
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.text = mTitleDataList[index]
                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    // Selects the tapped tab and snaps the indicator to it with zero scroll
                    // offset.
                    commonNavigator.onPageSelected(index)
                    commonNavigator.onPageScrolled(index, 0f, 0)
                    // Tab 1 gives type 1 and tab 2 gives type 2; tapping tab 1, for instance, then
                    // sends (1, 1, 10).
                    when (index) {
                        1 -> currentType = 1
                        2 -> currentType = 2
                    }
                    // A tab change starts again from the first page and replaces the list.
                    page = 1
                    isLoadMore = false
                    getPresenter()?.getMyAnchorsList(currentType, page, pageSize)
                })
                return simplePagerTitleView
            }
        })
        return commonNavigator
    }

    override fun onDestroy() {
        super.onDestroy()
        val map = HashMap<String, Any>()
        // Reports stayDuration, a value inherited from the base class, when the screen is
        // destroyed.
        map["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_invite_page", map)
    }

    private fun showInviteDialog() {
        // The ratios are read back from the views that bindUnionUi filled, so before a wallet
        // arrives they are empty strings.
        val spend_prop = binding.tvRechargeValue.text.toString()
        val income_prop = binding.tvRechargeValue2.text.toString()
        val inviteDialog: BaseNewDialog = ShareInvitedDialog()
        val bundle = Bundle()
        bundle.putString("spend_prop", spend_prop)
        bundle.putString("income_prop", income_prop)
        bundle.putString("share_content", shareTitle)
        bundle.putString("my_link", linkPath)
        inviteDialog.showDialog(this@InvitedActivity, bundle)
    }

    companion object {
        /** The union was opened (app.ui.callbacks.ProfileListObserver 2). */
        @JvmStatic
        fun onStateChanged(activity: InvitedActivity, opened: Boolean) {
            // Only a true value acts; it runs the same requests and view swap as the union-manager
            // branch in createObserver.
            if (opened) {
                activity.getPresenter()?.getUnionWallet()
                activity.getPresenter()?.getMyAnchorsList(activity.currentType, activity.page, activity.pageSize)
                hide(activity.binding.llInviter)
                show(activity.binding.nsvInvited)
            }
        }

        /** The union wallet arrived (app.ui.callbacks.InvitedUnionObserver 2). */
        @JvmStatic
        fun onUnionWalletChanged(activity: InvitedActivity, walletBean: UnionWalletBean?) = activity.bindUnionUi(walletBean)

        /** A page of the union's anchors arrived (app.ui.callbacks.ExchangeProgramObserver 2). */
        @JvmStatic
        fun onListChanged(activity: InvitedActivity, list: List<AnchorsBean>?) {
            val binding = activity.binding
            // Both are finished because the response does not say whether a refresh or a load-more
            // asked for it.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            if (list.isNullOrEmpty()) {
                // An empty further page keeps the items already shown
                if (activity.isLoadMore) {
                    return
                }
                // On a refresh, a first page or a tab change, no rows means the empty view
                // replaces the list.
                show(binding.llEmpty)
                hide(binding.rvList)
            } else {
                hide(binding.llEmpty)
                show(binding.rvList)
                if (activity.isLoadMore) {
                    activity.pagerAdapter.addData(list)
                } else {
                    // Clearing first and then setting the new data leaves only this page's rows.
                    activity.pagerAdapter.data.clear()
                    activity.pagerAdapter.setNewData(list)
                }
            }
        }

        @JvmStatic
        fun onBackClicked(activity: InvitedActivity, view: View?) = activity.finish()

        @JvmStatic
        fun onOpenUnionsClicked(activity: InvitedActivity?, view: View?) {
            // The presenter's answer comes back through the openOption observer, which switches to
            // the union content when it is true.
            activity!!.getPresenter()?.openUnions()
        }

        @JvmStatic
        fun onCopyCodeClicked(activity: InvitedActivity, view: View?) = activity.copyInvitedCode()

        @JvmStatic
        fun onInviteClicked(activity: InvitedActivity, view: View?) = activity.showInviteDialog()
    }
}
