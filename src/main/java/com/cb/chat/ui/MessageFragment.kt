/*
 * Hosts a two-page tab screen: the conversation list is page 0 and the friend list is page 1,
 * inside a ViewPager2 whose swiping is turned off so pages change only when a tab label is tapped.
 * Each page selection restyles both labels, making the active one bold and giving it the main text
 * color. A sticky EventBus subscription fills a broadcast banner whose click logs an analytics
 * event and opens a super-like dialog. The clear-history button forwards to the conversation
 * page's more dialog. Every view access goes through the nullable binding, so steps run before
 * binding silently do nothing.
 */
package com.cb.chat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.adapter.FragmentPagerAdapter
import com.cb.base.basics.BaseFragment
import com.cb.chat.R
import com.cb.chat.databinding.FragmentMessageBinding
import com.cb.router.provider.HomeServiceProvider
import com.facebook.appevents.l_2
import com.net.httpworker.entity.BroadcastDataList
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import analytics2.AnalyticsTracker

@Route(path = "/im/chat/fragment")
class MessageFragment : BaseFragment() {

    /**
     * Assigned in initViewBinding; while it is null, every ?. chain below is skipped instead of
     * throwing.
     */
    private var viewBinding: FragmentMessageBinding? = null
    /**
     * Position matters: index 0 must be the conversation page, because the tab handlers and
     * onMoreClick address pages by index.
     */
    private val mFragments = arrayListOf<Fragment>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_message
    }

    override fun initData() {
        mFragments.add(ConversationFragment())
        mFragments.add(FriendFragment())

        val adapter = FragmentPagerAdapter(this, mFragments)
        viewBinding?.viewPager2?.apply {
            setAdapter(adapter)
            // With user input off, only setCurrentItem from the tab clicks changes pages.
            isUserInputEnabled = false
            // A limit equal to the page count (2) keeps both pages alive while the other one is
            // shown.
            offscreenPageLimit = mFragments.size
        }

        viewBinding?.viewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changePager(position)
            }
        })


        viewBinding?.textTabMessage?.setOnClickListener { showMessageTab(this, it) }
        viewBinding?.textTabFriend?.setOnClickListener { showFriendTab() }

    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // The cast target is nullable, so a missing binding yields null and the margin step is
        // skipped; params of another layout type would throw ClassCastException.
        val layoutParams =
            viewBinding?.coordinatorLayout?.layoutParams as RelativeLayout.LayoutParams?
        layoutParams?.topMargin = l_2.p(context)
        viewBinding?.clearHistoryBtn?.setOnClickListener {
            onMoreClick()
        }
    }

    override fun initViewBinding(view: View?) {
        // Throws if view is null.
        viewBinding = FragmentMessageBinding.bind(view!!)
    }

    private fun showMessageTab() {
        viewBinding?.viewPager2?.setCurrentItem(0, true)
    }


    private fun showFriendTab() {
        viewBinding?.viewPager2?.setCurrentItem(1, true)
    }

    /**
     * Only position 1 marks the friend tab active; any other position, including 0, marks the
     * message tab active.
     */
    private fun changePager(pos: Int) {
        if (pos == 1) {
            viewBinding?.textTabMessage?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_main_third_text_color
                )
            )
            viewBinding?.textTabFriend?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_main_text_color
                )
            )
            viewBinding?.textTabMessage?.setTypeface(null, Typeface.NORMAL)
            viewBinding?.textTabFriend?.setTypeface(null, Typeface.BOLD)
        } else {
            viewBinding?.textTabMessage?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_main_text_color
                )
            )
            viewBinding?.textTabFriend?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_main_third_text_color
                )
            )
            viewBinding?.textTabMessage?.setTypeface(null, Typeface.BOLD)
            viewBinding?.textTabFriend?.setTypeface(null, Typeface.NORMAL)
        }
    }


    /**
     * Sticky delivery hands over the last posted BroadcastDataList even if it was posted before
     * registration; MAIN mode runs the handler on the UI thread so views can be touched.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(broadcastList: BroadcastDataList?) {
        // A null list or a null gift returns early and leaves the banner unchanged.
        val gift = broadcastList?.gift ?: return
        viewBinding?.broadcastView?.setOnClickListener { openSuperLikeDialog(this, it) }
        viewBinding?.broadcastView?.showBroadcast(true, R.color.app_main_text_color, gift) { _ ->

        }
    }

    /**
     * For example, total 5 gives "Friend (5)", while total 150 gives "Friend 99+" with no
     * parentheses.
     */
    fun updateFriendUserNum(total: Int) {
        val numStr = if (total > 99) "99+" else "($total)"
        val spannableString = SpannableStringBuilder("Friend ").apply {
            append(numStr)
            // Start offset 7 is the length of "Friend ", so the color and the 12dp size apply only
            // to the count suffix.
            setSpan(
                ForegroundColorSpan(
                    l_2.n(
                        requireContext(),
                        R.color.color_friends_count_text
                    )
                ), 7, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(
                    12,
                    true
                ), 7, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        viewBinding?.textTabFriend?.setText(spannableString)
    }

    private fun openSuperLikeDialog() {
        // The event is logged before the dialog opens, on every banner tap.
        AnalyticsTracker.trackEvent("click_broadcast", mapOf("source_page" to "im_msg_page"))
        HomeServiceProvider.showSuperLikeDialog(requireActivity())
    }

    private fun onMoreClick() {
        // Returns without effect if the list is empty or the first page is not a
        // ConversationFragment.
        if (mFragments.isEmpty()) return
        val fragment = mFragments[0]
        if (fragment !is ConversationFragment) return
        fragment.showMoreDialog()
    }

    /**
     * These wrappers ignore their view argument and forward to the private instance methods used
     * by the click listeners.
     */
    companion object {
        @JvmStatic
        fun showMessageTab(fragment: MessageFragment, view: View?) = fragment.showMessageTab()

        @JvmStatic
        fun openSuperLikeDialog(fragment: MessageFragment, view: View?) = fragment.openSuperLikeDialog()
    }
}
