/*
 * Ends the call as soon as the recharge dialog resolves, first recording on the activity how it
 * resolved: 1 when a product is chosen for charging, 2 when the dialog is closed.
 */
package com.cb.videocall.activity

import com.cb.router.service.store.IStoreCallback
import com.cb.videocall.CommonCallManager
import com.net.httpworker.entity.Product

class StoreCallback(val activity: CallActivity) : IStoreCallback {
    override fun goCharge(p: Product) {
        activity.deductionType= 1;
       CommonCallManager.instance.finishCall("假视频充值弹窗选择", true)
    }

    override fun closeDialog() {
        activity.deductionType=2;
        CommonCallManager.instance.finishCall("假视频充值弹窗关闭", true)
    }
}
