/*
 * Lists exchange offers in a two-column grid and lets the user trade points for an award. initData
 * loads the list and observes three presenter LiveData streams: the list with the balance, the
 * points left after a successful exchange, and an error message. Tapping an item opens
 * ExchangeConfirmDialog with that item's award, cost and id. Its callback stores the award and
 * calls doExchange. The success handler then shows the new balance and opens TaskRewardDialog with
 * the stored award, so the award must be set before the result arrives. Each outcome is logged as
 * an "exchange_coin_result" event.
 */
package com.cb.mineui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.basics.BaseActivity
import com.cb.basics.databinding.CommonToolBarLayoutBinding
import com.cb.mine.InvitePresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.ExchangeAdapter
import com.cb.mineui.databinding.ActivityExchangeBinding
import com.cb.mineui.dialog.ExchangeConfirmDialog
import com.cb.mineui.dialog.TaskRewardDialog
import com.library.common.ext.setup as initRecyclerView
import com.net.httpworker.entity.Exchange
import com.net.httpworker.entity.ExchangeData
import activity.ToastUtil
import analytics2.AnalyticsTracker
import binder.ActivityBinder

class ExchangeActivity : BaseActivity<InvitePresenter, ActivityBinder>() {
    /**
     * Award of the last confirmed exchange, read by the success handler for the reward dialog; it
     * stays 0 until the first confirm.
     */
    private var award = 0
    private val adapter by lazy {
        ExchangeAdapter()
    }
    private lateinit var binding: ActivityExchangeBinding
    private lateinit var titleBarBinding: CommonToolBarLayoutBinding

    override fun getLayoutResId(): Int {
        return R.layout.activity_exchange
    }

    override fun createPresenter(): InvitePresenter? {
        return initPresenter(InvitePresenter::class.java)
    }

    override fun initData() {
        presenter?.getExchangeList()
        presenter?.exchangeData?.observe(this, this::onExchangeDataChanged)
        adapter.setOnItemClickListener(this::onExchangeItemClick)
        // Goes through the companion's onCountChanged, which forwards to onPointsChanged.
        presenter?.exchangeResult?.observe(this) { onCountChanged(this, it) }
        presenter?.exchangeErrorMsg?.observe(this, this::onExchangeFailed)
    }

    private fun onExchangeDataChanged(data: ExchangeData?) {
        adapter.setNewData(data?.list)
        // If data is null, the balance is null and toString() writes the text "null".
        binding.tvMyPoints.text = data?.balance.toString()
    }

    private fun onPointsChanged(points: Int?) {
        // A null points value also shows as the text "null".
        binding.tvMyPoints.text = points.toString()
        val dialog = TaskRewardDialog()
        val bundle = Bundle()
        bundle.putInt(
            "award", award
        )
        bundle.putInt("type", 2)
        dialog.showDialog(this, bundle)
        AnalyticsTracker.trackEvent(
            "exchange_coin_result", hashMapOf<String, String>(
                "result" to "success"
            )
        )
    }

    private fun onExchangeFailed(msg: String?) {
        // The server message is toasted as-is and also sent as the event's "reason".
        ToastUtil.getInstance().show(0, msg)
        AnalyticsTracker.trackEvent(
            "exchange_coin_result",
            hashMapOf(
                "result" to "failed",
                "reason" to msg
            )
        )
    }

    private fun onExchangeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val dialog = ExchangeConfirmDialog()
        // The lambda's award parameter shadows the field; this line copies the confirmed award
        // into the field for onPointsChanged.
        dialog.onExchangeAction = { award, id ->
            this.award = award
            presenter?.doExchange(id)
        }
        val bundle = Bundle()
        // Here adapter is the clicked list's adapter, not the property. Each item must be an
        // Exchange or the cast throws.
        bundle.putInt(
            "award", (adapter.getItem(position) as Exchange).award_num
        )
        bundle.putInt(
            "cost", (adapter.getItem(position) as Exchange).cost_num
        )
        bundle.putInt("id", (adapter.getItem(position) as Exchange).elem_id)
        dialog.showDialog(this, bundle)
        adapter.getItem(position) as Exchange
        AnalyticsTracker.trackEvent(
            "exchange_coin_click",
            hashMapOf<String, String>()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBarBinding.toolbarBackLayout.setOnClickListener {
            onBackClick(it)
        }
        titleBarBinding.toolBarTitle.text = getString(R.string.str_exchange_title)
        binding.rvExchange.initRecyclerView(
            GridLayoutManager(this, 2), adapter, true
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initViewBinding(view: View) {
        this.binding = ActivityExchangeBinding.bind(view)
        // The toolbar is bound from the activity layout's root, so that layout must contain the
        // common toolbar views or bind throws.
        titleBarBinding = CommonToolBarLayoutBinding.bind(binding.root)
    }

    companion object {
        /** The points left after an exchange (app.ui.callbacks.ExchangeProgramObserver 1). */
        @JvmStatic
        fun onCountChanged(activity: ExchangeActivity, points: Int?) = activity.onPointsChanged(points)

        /** Tap on an exchange item (analytics.TaggedDelegate kind 3). */
        @JvmStatic
        fun onExchangeItemClick(activity: ExchangeActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            activity.onExchangeItemClick(adapter, view, position)
    }
}
