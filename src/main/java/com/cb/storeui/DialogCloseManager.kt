/*
 * Handles closing a store dialog. It reports the close source on EventBus, dismisses the dialog,
 * then calls CardsPresenter.noThank with five callbacks. Two callbacks open the VIP or diamond
 * store with the pop id, one posts InterstitialAdRunnable to the main thread, and the first and
 * last do nothing.
 */
package com.cb.storeui

import android.support.v4.media.b_2
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.Postcard
import com.cb.base.dialog.BaseCenterDialog
import com.cb.base.dialog.BaseNewDialog
import com.cb.store.CardsPresenter
import com.library.common.handler.ThreadPool
import app.route.RouterHelper
import app.event.MatchEvent
import org.greenrobot.eventbus.EventBus

class DialogCloseManager(dialog: BaseCenterDialog?) {

    val dialog: BaseNewDialog? = dialog

    // Without a dialog the presenter stands alone (a fragment never attached has no view models)
    private val presenter: CardsPresenter by lazy { dialog?.viewModels<CardsPresenter>()?.value ?: CardsPresenter() }

    fun closeDialog(popId: Int, source:String?) {
        b_2.o("closeDialog: source=", source, "TAG")
        // A blank non-null source, such as "" or "  ", is replaced by "video_recommend". A null
        // source falls to the else branch, where toString yields the text "null".
        if (source != null && source.isBlank()){
            EventBus.getDefault().post(MatchEvent("video_recommend"))
        }else{
            EventBus.getDefault().post(MatchEvent(source.toString()))
        }
        dialog?.dismissDialog()
        presenter.noThank(
            popId,
            {

            },
            {
                RouterHelper.getInstance()
                val postcard: Postcard = RouterHelper.getInstance().build("/store/vip/activity")
                // pop_code carries popId as decimal text; for example, 8201 becomes "8201".
                postcard.withString("source", "vip_store").withString("pop_code", "${popId}").navigation()
            },
            {
                ThreadPool.runOnMainThread(InterstitialAdRunnable(this, popId))
            },
            {
                RouterHelper.getInstance()
                val postcard: Postcard = RouterHelper.getInstance().build("/store/diamonds/activity")
                postcard.withString("source", "coin_store").withString("pop_code", "${popId}").navigation()
            },
            {

            }
        )
    }
}
