/*
 * Shows a ranking for one of two rank types and lets the user switch between a weekly and a
 * monthly period. initView builds a VirtualLayoutManager whose DelegateAdapter holds a header
 * adapter and a list adapter, and it wires the period buttons and pull-to-refresh to sendRequest.
 * sendRequest picks one of four presenter calls. The presenter answers through onWeekRankData or
 * onMonthRankData, which put the first three entries in the header and the rest in the list. Every
 * view access goes through the nullable viewBinding, so a view step is skipped while it is null.
 */
package com.cb.homeui

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.base.framework.BaseFragment2
import com.cb.home.presenter.RankPresenter
import com.cb.homeui.adapter.RankAdapter
import com.cb.homeui.adapter.RankHeaderAdapter
import com.cb.homeui.databinding.FragmentRankBinding
import com.net.httpworker.entity.RankData
import app.home.contract.RankView

class RankFragment : BaseFragment2<RankPresenter, RankView>(), RankView {

    /**
     * Rank type: 1 or 2 select a request in sendRequest, and any other value sends nothing.
     */
    private var type: Int = 1
    /**
     * Holds WEEK or MONTH. sendRequest reads it, and the data callbacks compare against it to drop
     * responses for a period no longer selected.
     */
    private var timeType = WEEK
    private var viewBinding: FragmentRankBinding? = null

    companion object {
        const val WEEK = 0
        const val MONTH = 1

        /** Pull-to-refresh (listener.RefreshListenerAdapter 2). */
        @JvmStatic
        fun onRefreshRequested(fragment: RankFragment, refreshLayout: SmartRefreshLayout) = fragment.sendRequest()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rank
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The fallback 1 applies only when arguments is null, because getInt returns 0 for a
        // missing key.
        type = arguments?.getInt("rank_type") ?: 1
        val virtualLayoutManager = context?.let {
            VirtualLayoutManager(it)
        }
        delegateAdapter = virtualLayoutManager?.let { DelegateAdapter(it) }
        viewBinding?.rankRecyclerView?.layoutManager = virtualLayoutManager
        viewBinding?.rankRecyclerView?.adapter = delegateAdapter
        rankHeaderAdapter = context?.let {
            RankHeaderAdapter(it, type)
        }
        rankAdapter = context?.let {
            RankAdapter(it, type)
        }
        // Header is added first, so the top three entries render above the remaining ranks.
        delegateAdapter?.addAdapters(listOf(rankHeaderAdapter, rankAdapter))
        viewBinding?.stateLayout?.noContentView?.findViewById<TextView>(R.id.tv_refresh)?.visibility = View.GONE
        viewBinding?.stateLayout?.noContentView?.findViewById<ImageView>(R.id.image)?.setImageResource(R.drawable.img_rank_data_empty)
        // Starts with week selected, matching the initial timeType of WEEK.
        viewBinding?.weekBtn?.isSelected = true
        viewBinding?.monthBtn?.isSelected = false
        viewBinding?.weekBtn?.setOnClickListener {
            it.isSelected = true
            viewBinding?.weekBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            viewBinding?.monthBtn?.isSelected = false
            viewBinding?.monthBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.color_30_white))
            timeType = WEEK
            // While a refresh is running, the request is sent directly. Otherwise autoRefresh
            // starts the refresh, whose listener sends the request.
            if (viewBinding?.refreshLayout?.isRefreshing == true) sendRequest() else viewBinding?.refreshLayout?.autoRefresh()
            track()
        }
        viewBinding?.monthBtn?.setOnClickListener {
            it.isSelected = true
            viewBinding?.monthBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            viewBinding?.weekBtn?.isSelected = false
            viewBinding?.weekBtn?.setTextColor(ContextCompat.getColor(it.context, R.color.color_30_white))
            timeType = MONTH
            if (viewBinding?.refreshLayout?.isRefreshing == true) sendRequest() else viewBinding?.refreshLayout?.autoRefresh()
            track()
        }
        // Goes through the companion's onRefreshRequested, which calls sendRequest, and the cast
        // expects a SmartRefreshLayout.
        viewBinding?.refreshLayout?.setOnRefreshListener { onRefreshRequested(this, it as SmartRefreshLayout) }
    }

    override fun initData() {
        // First load goes through autoRefresh, so it uses the same listener path as a manual pull.
        viewBinding?.refreshLayout?.autoRefresh()
        track()
    }

    // type 1 is the income rank, type 2 the charge rank
    private fun sendRequest() {
        when(type) {
            1 -> {
                when(timeType) {
                    WEEK -> {
                        presenter?.getWeekIncomeRank()
                    }
                    MONTH -> {
                        presenter?.getMonthIncomeRank()
                    }
                }
            }
            2 -> {
                when(timeType) {
                    WEEK -> {
                        presenter?.getWeekChargeRank()
                    }
                    MONTH -> {
                        presenter?.getMonthChargeRank()
                    }
                }
            }
        }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let {
            FragmentRankBinding.bind(it)
        }
    }

    override fun onWeekRankData(list: List<RankData>?) {
        val headerList = list?.take(3)?.toMutableList()
        // Entries are removed only when the list is mutable at runtime. For example, 10 entries
        // give 3 header items and 7 list items. removeAll also drops later entries equal to a
        // header item.
        if (!headerList.isNullOrEmpty()) {
            (list as? MutableList<RankData>)?.removeAll(headerList)
        }
        // A week response arriving after the user chose month is ignored. The month callback
        // finishes that refresh instead.
        if (timeType == WEEK) {
            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            // A null or empty list shows the empty view. One to three entries fill only the
            // header.
            if (headerList.isNullOrEmpty()) {
                viewBinding?.stateLayout?.showEmpty()
            } else {
                viewBinding?.stateLayout?.showContent()
                rankHeaderAdapter?.add(headerList)
                rankAdapter?.addAll(list)
            }
        }
    }

    override fun onMonthRankData(list: List<RankData>?) {
        // Same split as the week callback: up to three entries for the header, and the rest stay
        // in the list.
        val headerList = list?.take(3)?.toMutableList()
        if (!headerList.isNullOrEmpty()) {
            (list as? MutableList<RankData>)?.removeAll(headerList)
        }
        // Applied only while month is still selected, mirroring the week callback.
        if (timeType == MONTH) {
            viewBinding?.refreshLayout?.finishRefresh()
            rankHeaderAdapter?.clear()
            rankAdapter?.clear()
            if (headerList.isNullOrEmpty()) {
                viewBinding?.stateLayout?.showEmpty()
            } else {
                viewBinding?.stateLayout?.showContent()
                rankHeaderAdapter?.add(headerList)
                rankAdapter?.addAll(list)
            }
        }
    }

    override fun createPresenter(): RankPresenter? {
        return initPresenter(RankPresenter::class.java)
    }

    /**
     * Set in initView, and stays null if the fragment has no context there.
     */
    private var delegateAdapter: DelegateAdapter? = null
    private var rankAdapter: RankAdapter? = null
    private var rankHeaderAdapter: RankHeaderAdapter? = null

    /**
     * Called after initData and after each period switch, and its body is empty.
     */
    private fun track() {
    }
}
