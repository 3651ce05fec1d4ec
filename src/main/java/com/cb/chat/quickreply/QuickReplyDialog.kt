/*
 * Shows a bottom sheet of quick replies grouped into topic tabs. initData loads the group list,
 * builds one tab title per group and selects the first tab, and each tab selection loads that
 * group's replies into the adapter. Tapping a reply posts an EventBus message carrying the reply
 * and closes the sheet. The refresh button clears the list and reloads the current group. groups
 * and postion hold the loaded groups and the selected index, which both tab clicks and refresh
 * read.
 */
package com.cb.chat.quickreply

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.dialog.BaseBottomDialog
import com.cb.chat.databinding.DialogQuickReplyBinding
import com.cb.http.BaseResponse
import com.cb.http.model.MessageModel
import com.library.common.ext.setup
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.QuickReplyGroup
import com.net.httpworker.entity.QuickReplyGroupResponse
import net.ResponseObserver
import request.RequestParams
import analytics2.AnalyticsTracker
import event.EventMessage
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus

class QuickReplyDialog : BaseBottomDialog() {
    private val quickReplyAdapter: DialogQuickReplyAdapter by lazy { DialogQuickReplyAdapter(context!!) }
    private val model: MessageModel by lazy { MessageModel(this.lifecycle) }
    private var groups: List<QuickReplyGroup>? = null
    private var postion = 0
    private var userId: String? = ""
    private var source: String? = ""


    /**
     * Called with 0 once the groups load, and from tab title clicks. While groups is still null it
     * only moves the indicator, with no request and no analytics. userId.toString() sends the text
     * "null" when the bundle had no user_id.
     */
    fun changeTab(index: Int) {

        postion = index
        dialogBinding?.magicIndicator?.navigator?.onPageSelected(index)
        val group = groups?.get(index)
        group?.let {
            getQuickReplyList(group.id, 2)
            AnalyticsTracker.trackEvent(
                "click_topic_send", hashMapOf(
                    "customer_id" to userId.toString(),
                    "topic_type" to group.title,
                    "topic_id" to group.id.toString(),
                )
            )
        }

    }

    /**
     * Replaces the indicator's navigator. TabTitleAdapter gets this dialog so that title clicks
     * come back to changeTab.
     */
    private fun getCommonNavigator(context: Context, titles: Array<String>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = TabTitleAdapter(titles, this)
        dialogBinding?.magicIndicator?.navigator = commonNavigator
    }

    private fun getQuickReplyGroup() {
        model.apply {
            subscribeWithCallback(
                messageService
                    .getQuickReplyGroups(
                        RequestParams()
                            .apply { put(1, "version") }
                            .build()
                    ),
                lifecycle,
                object :
                    ResponseObserver<QuickReplyGroupResponse>(null) {
                    // Without groups there is nothing to show, so a failed request closes the
                    // sheet.
                    override fun handleError(e: Throwable?) {
                        dismissDialog()
                    }

                    override fun handleResponse(response: BaseResponse<QuickReplyGroupResponse>?) {
                        // Skips the update once the dialog has no context. An empty or missing
                        // group list closes the sheet rather than showing an empty tab bar. The
                        // navigator must be set before changeTab(0), because that call invokes
                        // onPageSelected on it.
                        context?.let {
                            groups = response?.data?.list
                            val titles = groups?.map { item -> item.title }?.toTypedArray()
                            if (titles?.isNotEmpty() == true) {
                                getCommonNavigator(it, titles)
                                changeTab(0)
                            } else
                                dismissDialog()
                        }
                    }
                })
        }
    }


    private fun getQuickReplyList(groupId: Int, opType: Int) {
        model.apply {
            subscribeWithCallback(
                messageService
                    .getQuickReplies(
                        RequestParams()
                            .apply {
                                put(groupId, "group_id")
                                put(opType, "op_type")
                            }
                            .build()
                    ),
                lifecycle,
                object :
                    ResponseObserver<QuickReplyEntity>(null) {
                    override fun handleResponse(response: BaseResponse<QuickReplyEntity>?) {
                        // Replaces the rows of the previously selected tab with this group's
                        // replies.
                        quickReplyAdapter.setNewData(response?.data?.list)
                    }

                    override fun handleError(e: Throwable?) {

                    }

                })
        }
    }

    private var dialogBinding: DialogQuickReplyBinding? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogQuickReplyBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(mView: View?) {
        dialogBinding?.rvQuickReply?.setup(
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false),
            quickReplyAdapter,
            true
        )
        quickReplyAdapter.onSendQuickReplyContent = {
            EventBus.getDefault().post(
                EventMessage().apply {
                    // The event code depends on whether the bundle's source was "call", and the
                    // tapped entry is the only arg.
                    code = if (source == "call") 6215 else 6212
                    args = arrayOf(it)
                }
            )
            dismissDialog()
        }

        dialogBinding?.refreshBtn?.setOnClickListener { onViewClicked(this, it) }
    }

    override fun initData() {
        getQuickReplyGroup()
    }

    /**
     * Takes 88% of the screen height in pixels, divides by density and rounds to the nearest whole
     * number. For example, 2000 px at density 2.5 gives 1760 / 2.5 + 0.5 = 704.5, returned as
     * 704f.
     */
    override fun setDialogHeightRate(): Float {
        val dm: DisplayMetrics = resources.displayMetrics
        return ((dm.heightPixels * 0.88f).toInt() / dm.density + 0.5f).toInt().toFloat()
    }

    override fun parseBundle(bundle: Bundle?) {
        userId = bundle?.getString("user_id")
        source = bundle?.getString("source")
    }

    companion object {
        @JvmStatic
        fun onViewClicked(dialog: QuickReplyDialog, view: View?) {
            // Does nothing until groups have loaded. Otherwise it empties the list first, so old
            // rows disappear while the reload runs. The reload sends op_type 1, while a tab change
            // sends 2.
            dialog.groups?.get(dialog.postion)?.let { group ->
                dialog.quickReplyAdapter.setNewData(null)
                dialog.getQuickReplyList(group.id, 1)
            }
        }
    }
}
