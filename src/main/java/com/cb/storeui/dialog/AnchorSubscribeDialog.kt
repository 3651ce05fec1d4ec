/*
 * Shows a centred, non-cancelable dialog that lists an anchor's subscription bundles and lets the
 * user buy one. parseBundle reads the anchor id, and initData requests the profile from
 * AnchorHomePresenter and observes two LiveData streams: anchorData fills the header and the
 * bundle list, and buySubscribeEvent reports the purchase result. A row click calls
 * presenter.buySubscribe. On the result path the dialog posts an EventBus message and shows a
 * toast when the purchase succeeded, then tracks the outcome and dismisses. The close button goes
 * through DialogCloseManager with code 8601 rather than dismissing directly.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import activity.ToastUtil
import analytics2.AnalyticsTracker
import imageloader.GlideOptionsHolder
import com.cb.base.dialog.BaseCenterDialog
import com.cb.home.AnchorHomePresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.adapter.SubscriptBundleDialogAdapter
import com.cb.storeui.databinding.DialogAnchorSubscribeBinding
import com.library.common.ext.setup as initRecyclerView
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.SubscriptBundle
import event.EventMessage
import org.greenrobot.eventbus.EventBus

// 主播订阅弹窗
class AnchorSubscribeDialog: BaseCenterDialog() {

    private lateinit var binding: DialogAnchorSubscribeBinding

    /**
     * Null until parseBundle assigns it. While it is null, the profile request and the purchase
     * call are skipped, and analytics records the text "null".
     */
    private var anchorId: Int? = null

    private val presenter by viewModels<AnchorHomePresenter>()

    private val dialogCloseManager: DialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    // Adapter层
    private val adapter by lazy {
        // Built on first use from the host activity, so it must not be touched before the fragment
        // is attached, or activity!! throws. initView is where it is first used.
        SubscriptBundleDialogAdapter(activity!!)
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogAnchorSubscribeBinding.inflate(inflater)

        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {
        // getInt returns 0 for a missing key, so -1 appears only when the whole bundle is null.
        anchorId = bundle?.getInt("anchorId") ?: -1
    }

    override fun setDialogWidthRate(): Float {
        return 0.96F
    }

    override fun initData() {
        AnalyticsTracker.trackEvent("anchor_profile_sub_page", LinkedHashMap<String, Any>().apply {
            put("anchor_id", anchorId.toString())
        })

        anchorId?.let {
            presenter.getUserProfile(it)
        }

        // 监听数据
        presenter.anchorData.observe(this, Observer { data ->
            data?.also {
                bindBaseData(it)
                bindSubscriptBundle(it.subscriptBundles)
            }
        })

        // 订阅事件
        presenter.buySubscribeEvent.observe(this, Observer {
            // Each emitted Boolean goes through the companion's onStateChanged to
            // onBuySubscribeResult.
            onStateChanged(this, it)
        })
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        binding.also {
            it.subscriptBundleRecycler.initRecyclerView(
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false),
                adapter,
                true
            )

            // The adapter hands back an untyped item, and the cast assumes every row is a
            // SubscriptBundle.
            adapter.setOnItemClickListener { position, data ->
                onSubscriptItemClick(position, data as SubscriptBundle)
            }

            // 关闭按钮
            it.ivClose.setOnClickListener { clickedView ->
                onCloseClick(clickedView)
            }
        }
    }

    private fun bindBaseData(data: AnchorData) {
        binding.also {
            it.tvAnchorName.text = data.anchor.nickname
            it.tvAnchorId.text = "@${data.anchor.id}"

            // The background uses album[0] when the album has entries, so a three-photo album
            // shows its first photo. With a null or empty album it falls back to the avatar, which
            // the second call also loads into the round view with a default placeholder.
            GlideOptionsHolder.loadImage(
                activity,
                if (data.album.isNullOrEmpty()) data.anchor.avatar else data.album[0].url,
                it.ivBgImg)

            GlideOptionsHolder.loadImage(
                activity,
                data.anchor.avatar,
                it.rivAnchorAvatar,
                R.drawable.img_round_default_avatar
            )
        }
    }

    private fun bindSubscriptBundle(subscriptBundles: ArrayList<SubscriptBundle>) {
        // Clearing before adding makes a repeated anchorData emission replace the rows instead of
        // appending duplicates.
        adapter?.clear()
        adapter?.addAll(subscriptBundles)
    }

    private fun onSubscriptItemClick(position: Int, data: SubscriptBundle) {
        // A purchase is requested only when an anchor id is set, but the click is tracked either
        // way, with the bundle title as sub_id.
        anchorId?.let { anchorId ->
            presenter.buySubscribe(anchorId, data.bundle_id.toString())
        }

        AnalyticsTracker.trackEvent("anchor_profile_sub_click", LinkedHashMap<String, Any>().apply {
            put("anchor_id", anchorId.toString())
            put("sub_id", data.title.toString())
            put("source", "sub_page")
        })
    }

    private fun onBuySubscribeResult(success: Boolean) {
        if (success) {
            // Event code 9006 with the anchor id is posted only on success. The result event and
            // the dismissal happen for both outcomes.
            EventBus.getDefault().post(EventMessage(9006, anchorId))

            ToastUtil.getInstance().show(0, getString(R.string.str_subscribe_success))
        }

        AnalyticsTracker.trackEvent("anchor_profile_sub_result", LinkedHashMap<String, Any>().apply {
            put("result", success)
            put("anchor_id", anchorId.toString())
        })

        dismissDialog()
    }

    private fun onCloseClick(view: View?) {
        // Closing is delegated with code 8601 and no source; the view argument is not read.
        dialogCloseManager.closeDialog(8601, null)
    }

    /**
     * These static wrappers expose the private handlers under JvmStatic names for Java callers.
     */
    companion object {
        @JvmStatic
        fun onCloseClick(dialog: AnchorSubscribeDialog, view: View?) = dialog.onCloseClick(view)

        /** The subscription purchase answered (app.ui.callbacks.InvitedUnionObserver). */
        @JvmStatic
        fun onStateChanged(dialog: AnchorSubscribeDialog, success: Boolean) = dialog.onBuySubscribeResult(success)
    }
}
