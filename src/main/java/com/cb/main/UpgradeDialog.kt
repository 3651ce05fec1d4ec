/*
 * Shows a full-width centered dialog that loads the account's transfer details and diamond count,
 * lets the user copy the shown id and password, and opens a fetched link. initData starts two
 * independent requests. Their callbacks fill the views created in getRootView and store the link
 * in url, which the OK button reads later. Until the transfer response arrives, the button only
 * logs its click event.
 */
package com.cb.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import valvato.LifecycleBinder
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.main.databinding.DialogUpgradeLayoutBinding
import com.net.httpworker.entity.UpgradeBean
import com.net.httpworker.entity.profile.AccountData
import net.ResponseObserver
import request.RequestParams
import activity.ToastUtil

class UpgradeDialog : BaseCenterDialog() {
    /**
     * Set in getRootView. Every access uses safe calls, so a callback that runs while it is null
     * skips its view update.
     */
    private var viewBinding: DialogUpgradeLayoutBinding? = null

    private var url: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogUpgradeLayoutBinding.inflate(inflater)
        return viewBinding?.getRoot()
    }

    override fun initData() {
        UserRepo.friendService.getTransferInfo((RequestParams().build()))
            .compose(LifecycleBinder(lifecycle))
            .subscribe(object : ResponseObserver<UpgradeBean?>(null) {
                override fun handleResponse(response: BaseResponse<UpgradeBean?>?) {
                    // Kept for the OK button. It stays null if the response or its data is null.
                    url = response?.data?.link_url
                    viewBinding?.tvId?.run {
                        text =
                            String.format(getString(R.string.user_id), response?.data?.user_info?.id.toString())
                    }
                    // The password comes from the same response as the id, so both labels are
                    // filled together in this one callback.
                    viewBinding?.tvPwd?.run {
                        text = String.format(
                            getString(R.string.password),
                            response?.data?.user_info?.password
                        )
                    }
                }

                override fun handleError(e: Throwable?) {
                }
            })

        // This response is used only to show the diamond count. The isDetached check below returns
        // before touching the views when the fragment is detached.
        UserRepo.logout(null, object :
            ResponseObserver<AccountData?>(null) {
            override fun handleResponse(response: BaseResponse<AccountData?>?) {
                if (isDetached) {
                    return
                }
                val diamonds: Int? = response?.data?.diamonds
                viewBinding?.myCoins?.setText("My coins:" + diamonds)
            }

            override fun handleError(e: Throwable?) {

            }

        })
    }

    override fun initView(view: View?) {
        viewBinding?.okBtn?.setOnClickListener {
            // With an empty or unset link, no activity is started, but the click event below is
            // still tracked.
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            AnalyticsTracker.trackEvent("update_page_ok_click")
        }

        viewBinding?.copyId?.setOnClickListener {
            // Copies the whole formatted label text, not just the raw id, because it reads the
            // TextView rather than the response.
            copyAccountInfo(viewBinding?.tvId?.text.toString())
        }

        viewBinding?.copyPwd?.setOnClickListener {
            copyAccountInfo(viewBinding?.tvPwd?.text.toString())
        }
        // Logged once per initView call, separately from the OK-click event.
        AnalyticsTracker.trackEvent("update_page")
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogWidthRate(): Float {
        return 1f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    /**
     * Puts content on the system clipboard as plain text and confirms with a toast.
     */
    private fun copyAccountInfo(content: String) {
        // 获取剪贴板管理器
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val clipData = ClipData.newPlainText("", content)
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(clipData)
        // 告诉用户成功复制
        ToastUtil.getInstance().show(R.string.copied)
    }
}
