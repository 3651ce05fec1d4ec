/*
 * Shows a centred, non-cancelable dialog that recommends up to two anchors fetched from the
 * close-call anchors endpoint, in a horizontal list with the total anchor count as a subtitle.
 * initView creates the adapter and the list. initData requests the anchors, fills the adapter and
 * logs an impression event. It also wires item clicks to start a video call, store the payment
 * source and log the click. Those steps go through the nullable adapter, so while it is null they
 * do nothing. The close button calls handleCloseClick, which logs the shown anchor ids before
 * dismissing.
 */
package com.cb.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.main.databinding.DialogRecommondAnchorBinding
import com.cb.router.provider.CallingServiceProvider
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import net.ResponseObserver
import request.RequestParams
import valvato.LifecycleTransformers

class RecommondDialog : BaseCenterDialog() {

    /**
     * Total anchor count from the last successful response, shown as the subtitle text; null until
     * then.
     */
    private var count: Int? = null

    private var adapter: RecommondAnchorAdapter? = null
    private var viewBinding: DialogRecommondAnchorBinding? = null
    /**
     * Filled from the bundle's "source" entry in parseBundle; stays empty when the bundle or the
     * key is missing.
     */
    private var source = ""

    /**
     * Reads the shared pay-event value, overwrites its order source and anchor id, and writes it
     * back, so a payment that follows is tagged with this dialog's call.
     */
    private fun setPaySource(anchorId: String) {
        val value = getPayEventValue()
            .apply {
                order_source = "other_girls_video_call"
                anchor_id = anchorId
            }
        setPayEventValue(value)
    }

    /**
     * Sends the ids of the anchors held by the adapter under "anchor_id_show". For example, ids 12
     * and 34 become ["12", "34"]. With no adapter or an empty list, no event is sent.
     */
    private fun track(eventName: String) {
        val anchorIdList = adapter?.list?.map {
            it.id.toString()
        }?.toMutableList()
        if (anchorIdList.isNullOrEmpty()) {
            return
        }

        val anchorMap = mutableMapOf<String, Any>(
            "anchor_id_show" to anchorIdList
        )
        AnalyticsTracker.trackEvent(eventName, anchorMap)
    }

    override fun getRootView(inflater: LayoutInflater, contanier: ViewGroup?): View? {
        viewBinding = DialogRecommondAnchorBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initData() {
        UserRepo.userService
            .getCloseCallAnchors(
                RequestParams().build()
            )
            .compose<BaseResponse<RecommendAnchorData>>(LifecycleTransformers.forActivity(null))
            .subscribe(object : ResponseObserver<RecommendAnchorData>(null) {

                // The error is only printed; the list stays empty and no impression event is sent.
                override fun handleError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun handleResponse(data: BaseResponse<RecommendAnchorData>?) {
                    if (data?.isSuccess == true) {
                        count = data.data?.anchor_count
                        var list = data.data?.list
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        // Caps the display at two anchors: a list of five is cut to its first two,
                        // and a list of one is kept whole.
                        if (list.size >= 2 ) {
                            list = list.subList(0, 2)
                        }
                        adapter?.addAll(list)
                        viewBinding?.tvNewSubtitleNum?.text = count?.toString()
                    }
                    // Runs after any response, successful or not, but track only sends when the
                    // adapter already holds anchors.
                    track("popup_other_girls_introduce")
                }
            })

        // positionId is supplied by the adapter and is logged unchanged next to the anchor id.
        adapter?.onClickAction = { anchor, positionId ->
            CallingServiceProvider.call("other_girls_video_call", "${anchor?.id}")
            // Sets payment source
            setPaySource("${anchor?.id}")

            val map = mutableMapOf<String, String>()
            map["anchor_id"] = "${anchor?.id}"
            map["position_id"] = "$positionId"
            AnalyticsTracker.trackEvent("other_girls_video_call", map)
        }
    }

    override fun initView(v: View?) {
        // Back press and outside touch are both disabled, so the close button is the only way out
        // here, and it always logs before dismissing.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        adapter = RecommondAnchorAdapter(requireContext())
        viewBinding?.rvAnchor?.layoutManager = layoutManager
        viewBinding?.rvAnchor?.adapter = adapter
        viewBinding?.ivClose?.setOnClickListener { handleCloseClick(this, it) }
    }


    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun parseBundle(bundle: Bundle?) {
        source = bundle?.getString("source", "") ?: ""
    }

    fun showRecommondDialog(context: Context?, bundle: Bundle?) {
        showDialog(context, bundle)
    }

    companion object {
        /**
         * Logging runs before dismissDialog, so the event reads the adapter list while the dialog
         * is still open.
         */
        @JvmStatic
        fun handleCloseClick(dialog: RecommondDialog, view: View?) {
            dialog.track("close_other_girls_introduce")
            dialog.dismissDialog()
        }
    }
}
