/*
 * Shows a two-tab ranking screen: a MagicIndicator tab strip above a ViewPager2 that holds two
 * RankFragment pages, each told its rank type through the "rank_type" argument. initView and
 * initData both read viewBinding, which stays null unless initViewBinding got a non-null root
 * view; in that case initData throws at the forced unwrap of viewPager. initData builds the tab
 * navigator, wires the pager to it and installs the adapter, while initView adds a second page
 * callback that swaps the top background image. onResume reports the same "rank_page" event to
 * three analytics services.
 */
package com.cb.homeui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import analytics2.AnalyticsTracker
import indicator.MagicIndicatorPageListener
import com.bumptech.glide.Glide
import com.cb.base.adapter.FragmentPagerAdapter
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.homeui.databinding.ActivityRankBinding
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import util.LocaleUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import binder.ActivityBinder

class RankActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    companion object {
        /**
         * These are the values stored under "rank_type". Their order in fragmentList makes page 0
         * charm and page 1 fortune, which matches the tab titles and the background cases in
         * onPageSelected.
         */
        const val CHARM = 1
        const val FORTUNE = 2

        @JvmStatic
        fun onBackClick(activity: RankActivity, view: View?) = activity.finish()
    }

    @JvmField
    var viewBinding: ActivityRankBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_rank
    }

    override fun initViewBinding(rootView: View?) {
        // A null root leaves viewBinding null. Every later access is null-safe except the
        // viewPager unwrap in initData.
        viewBinding = if (rootView != null) ActivityRankBinding.bind(rootView) else null
    }

    override fun initData() {

        val commonNavigator = getNavigator(
            this, arrayOf(getString(R.string.charm_list), getString(R.string.fortune_list))
        )
        // Adjust mode spreads the two titles evenly across the strip instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        viewBinding?.magicIndicator?.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes. Clicks go the other way through TabAdapter.
        viewBinding?.viewPager!!.registerOnPageChangeCallback(
            MagicIndicatorPageListener(viewBinding?.magicIndicator)
        )

        val fragmentList = mutableListOf(
            getRankFragment(CHARM), getRankFragment(FORTUNE)
        )
        val adapter = FragmentPagerAdapter(this, fragmentList.toList())
        // With the limit equal to the page count (2), both fragments stay alive off screen, so
        // switching tabs doesn't rebuild the other list.
        viewBinding?.viewPager?.offscreenPageLimit = fragmentList.size
        viewBinding?.viewPager?.adapter = adapter

        // 预加载
        try {
            // Warms Glide's cache with the fortune background so the first switch to page 1
            // needn't wait for a decode. A failure here is only printed.
            Glide.with(this).load(R.drawable.bg_rank_fortune).preload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getRankFragment(type: Int): RankFragment {
        val rankFragment = RankFragment()
        // RankFragment reads its type back from this key.
        rankFragment.arguments = Bundle().apply { putInt("rank_type", type) }
        return rankFragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        (viewBinding?.titleBarLayout?.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            l_2.p(this)
        viewBinding?.backBtn?.apply {
            setOnClickListener { onBackClick(this@RankActivity, it) }
        }
        viewBinding?.viewPager?.apply {
            // 设置页面切换监听器
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // 监听页面选中时的回调
                override fun onPageSelected(position: Int) {
                    // Only positions 0 and 1 change the image; any other position leaves it as is.
                    // The image is also its own placeholder and animation is off, so it swaps
                    // without a fade.
                    when (position) {
                        0 -> {
                            val bgTopImg = viewBinding?.bgTopImg
                            if (bgTopImg != null) {
                                try {
                                    Glide.with(this@RankActivity).load(R.drawable.bg_rank_charm)
                                        .placeholder(R.drawable.bg_rank_charm).dontAnimate()
                                        .into(bgTopImg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        1 -> {
                            val bgTopImg = viewBinding?.bgTopImg
                            if (bgTopImg != null) {
                                try {
                                    Glide.with(this@RankActivity).load(R.drawable.bg_rank_fortune)
                                        .placeholder(R.drawable.bg_rank_fortune).dontAnimate()
                                        .into(bgTopImg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }


            })
        }
    }

    class TabAdapter(
        private val titles: Array<String>, private val activity: RankActivity
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return SimplePagerTitleView(context).apply {
                // The selected title shows in white and the others in color_30_white.
                selectedColor = ContextCompat.getColor(context, R.color.white)
                normalColor = ContextCompat.getColor(context, R.color.color_30_white)
                textSize = 18f
                text = titles[index]
                // Setting the current item makes the pager fire the callback registered in
                // initData, which moves the indicator. Both stay in step without direct calls.
                setOnClickListener { activity.viewBinding?.viewPager?.currentItem = index }
            }
        }

        override fun getIndicator(context: Context): LinePagerIndicator {

            return LinePagerIndicator(context).apply {
                mode = 2
                lineWidth = l_2.h(context, 16f).toFloat()
                lineHeight = l_2.h(context, 4f).toFloat()
                roundRadius = l_2.h(context, 2f).toFloat()
                setColors(ContextCompat.getColor(context, R.color.white))
                yOffset = l_2.h(context, 6f).toFloat()
            }
        }
    }

    private fun getNavigator(context: Context, titles: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = TabAdapter(titles, this)
        return commonNavigator
    }

    override fun setImmersionStatusBar() {
        // The status bar uses dark text when LocaleUtils.isLightMode() returns true, and
        // keyboardEnable is turned on.
        ImmersionBar.with(this).statusBarDarkFont(LocaleUtils.isLightMode()).keyboardEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Each tracker may be null. The safe call then skips only that service, and the other two
        // still log the event.
        AnalyticsTracker.apply {
            /** ThinkingData **/
            thinkingAnalytics?.track("rank_page", null)
            /** Firebase **/
            firebaseAnalytics?.logEvent("rank_page", null)
            /** Facebook **/
            appEventsLogger?.logEvent("rank_page", null)
        }
    }
}
