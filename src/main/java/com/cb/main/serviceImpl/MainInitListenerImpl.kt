/*
 * Implements IMainInitService and registers it with ARouter at the path /main/service. Only
 * onInit, showRecommondAnchor and switchTab do any work. The other members return at once, or
 * return false.
 */
package com.cb.main.serviceImpl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.home.OnMainInit
import com.cb.main.MainActivity
import com.cb.main.RecommondDialog
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.anchor.AnchorBean
import activity.ActivityStack

@Route(path = "/main/service")
class MainInitListenerImpl : IMainInitService {

    override fun init(context: Context?) {
    }

    override fun onInit(observer: Observer<LifeEvent>) {
        // Registration is handed entirely to OnMainInit.
        OnMainInit.register(observer)
    }

    override fun showSuperLikeDialog(context: Context?) {
    }

    override fun isTopAnchorHomeActivity(): Boolean {
        return false
    }

    override fun showRecommondAnchor(
        context: Context?,
        source: String,
        list: List<AnchorBean>?,
        anchorCount: String
    ) {
        val recommondDialog = RecommondDialog()
        val bundle = Bundle()
        // Only source is put in the bundle passed to the new dialog.
        bundle.putString("source", source)
        recommondDialog.showRecommondDialog(context, bundle)
    }

    override fun switchTab(index: Int) {
        // Every MainActivity found in the activity stack is switched, each to index with 0 as the
        // second argument.
        for (activity in ActivityStack.instance.activities) {
            if (activity is MainActivity) {
                activity.switchFragmentByPosition(index, 0)
            }
        }
    }
}
