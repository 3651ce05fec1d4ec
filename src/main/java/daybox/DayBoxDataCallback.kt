/*
 * Handles the reply to the day box request by choosing between two layouts, inflating one, adding
 * it to the dialog and storing its binding on the dialog for the runnables and listeners to use
 * later. If data.view is true, it shows the await layout. Otherwise it shows the reward layout,
 * fills it with the diamond count and the anchor list, notifies boxListener.onSuccess and sends an
 * analytics event. A failed reply or an error notifies the listener and then dismisses the dialog
 * through SignServiceProvider.
 */
package daybox

import app.click.listener.CloseClickListener
import app.click.listener.DialogCloseClickListener
import analytics2.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.click.DialogClickListener
import app.ui.click.FreeCallClickListener
import com.cb.homeui.R
import com.cb.homeui.databinding.LayoutDayBoxAwaitBinding
import com.cb.homeui.databinding.LayoutDayBoxBinding
import com.cb.homeui.dialog.DayBoxAnchorAdapter
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.http.BaseResponse
import com.cb.router.provider.SignServiceProvider
import com.facebook.appevents.l_2
import com.net.httpworker.entity.DayBoxData
import net.ResponseObserver
import actions.DialogClickListener as NoThanksClickListener

class DayBoxDataCallback(
    private val dialog: DayBoxDialog,
) : ResponseObserver<DayBoxData>(null) {
    override fun handleResponse(response: BaseResponse<DayBoxData>?) {
        if (response?.isSuccess == true) {
            // The view flag picks the layout, and only that branch's binding is set, so the other
            // binding on the dialog is not set here.
            if (response.data?.view == true) {
                val view = LayoutInflater.from(dialog.context).inflate(R.layout.layout_day_box_await,null)
                dialog.awaitBinding = LayoutDayBoxAwaitBinding.bind(view)
                dialog.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                // The ad and "no thanks" buttons are shown and the progress views hidden, so this
                // state begins with no progress shown.
                dialog.awaitBinding?.llPlayAd?.visibility = View.VISIBLE
                dialog.awaitBinding?.tvNoThanks?.visibility = View.VISIBLE
                dialog.awaitBinding?.progressBar?.visibility = View.GONE
                dialog.awaitBinding?.progressBarTv?.visibility = View.GONE
                dialog.awaitBinding?.leftTimeTv?.apply {
                    text = dialog.context.getString(R.string.str_click_get_coins)
                }
                dialog.awaitBinding?.backLightImg?.playAnimation()
                dialog.awaitBinding?.closeBtn?.setOnClickListener(DialogClickListener(dialog, 6))
                // target position of the box image, measured from the screen centre
                val awaitBoxWidth = l_2.h(dialog.context, 180F) / 5.6
                val widthReal = l_2.h(dialog.context, 32F) / 2
                // The x target is half of l_2.o minus the box width plus half of the second l_2.h
                // value. For example, with 540 from l_2.o, a box width of 90 and 16 added, it is
                // 466.
                val awaitStartX = l_2.o(dialog.context) / 2 - awaitBoxWidth + widthReal
                // The y target is the box width plus half the screen height in pixels, minus
                // l_2.p.
                val heightReal = awaitBoxWidth + dialog.context.resources.displayMetrics.heightPixels/2 - l_2.p(dialog.context)
                // Posting to the image queues the start animation until after the view has been
                // added, so the image's x and y are read later, not at inflation time.
                dialog.awaitBinding?.dayBoxImg?.post(
                    DayBoxAwaitStartRunnable(dialog, awaitStartX, heightReal)
                )
                // "No thanks" uses the dialog click listener with code 7, and the ad button uses
                // the close listener with code 11.
                dialog.awaitBinding?.tvNoThanks?.setOnClickListener(NoThanksClickListener(dialog, 7))
                dialog.awaitBinding?.llPlayAd?.setOnClickListener(CloseClickListener(dialog, 11))
            } else {
                val view = LayoutInflater.from(dialog.context).inflate(R.layout.layout_day_box,null)
                dialog.dayBoxBinding = LayoutDayBoxBinding.bind(view)
                dialog.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                dialog.dayBoxBinding?.closeBtn?.setOnClickListener(DialogCloseClickListener(dialog, 11))
                val box3DTop = l_2.h(dialog.context, 174F)
                // The x target is half of l_2.o minus one sixth of the 128F value; it is cut to
                // Int when passed on.
                val left = l_2.o(dialog.context) / 2 - l_2.h(dialog.context, 128F) / 6
                // The anchor grid has three columns.
                val layoutManager = GridLayoutManager(dialog.context, 3)
                dialog.dayBoxBinding?.let {
                    it.recyclerView.layoutManager = layoutManager
                }
                val adapter = DayBoxAnchorAdapter(dialog.context)
                dialog.dayBoxBinding?.recyclerView?.adapter = adapter
                dialog.dayBoxBinding?.freeCallBtn?.setOnClickListener(FreeCallClickListener(5, adapter, dialog))
                dialog.dayBoxBinding?.dayBoxImg?.post(
                    DayBoxAnimateRunnable(dialog, left.toInt(), box3DTop)
                )
                // The back light begins only after a 200 ms delay, the same as the box animation's
                // duration.
                dialog.dayBoxBinding?.backLightImg?.postDelayed({
                    dialog.dayBoxBinding?.backLightImg?.playAnimation()
                }, 200L)

                // 数据展示，奖励金币
                dialog.dayBoxBinding?.coinNumTv?.text = response.data?.diamonds.toString()
                val adapterR = dialog.dayBoxBinding?.recyclerView?.adapter
                // The adapter is read back from the RecyclerView and cast. It is the
                // DayBoxAnchorAdapter set above, so the cast holds while that assignment stays.
                val adapterView = adapterR as DayBoxAnchorAdapter?
                val anchorList = response.data?.list
                // A null or empty list adds nothing, and the grid stays empty.
                if (!anchorList.isNullOrEmpty() && adapterView != null) {
                    adapterView.addAll(anchorList)
                }

                // The listener is told of success only after the view and data are in place.
                dialog.boxListener?.onSuccess()

                AnalyticsTracker.trackEvent("daily_box", mapOf(
                    "reward" to response.data?.diamonds.toString(),
                    "anchor_id_show" to anchorList?.map {
                        it.id.toString()
                    }?.toList().toString(),
                ))
            }
        } else {
            // A reply that is not a success still calls onSuccess, not onError, before the dialog
            // is closed.
            dialog.boxListener?.onSuccess()
            SignServiceProvider.dismissDayBoxDialog()
        }
    }

    override fun handleError(error: Throwable?) {
        // On a transport error the listener gets onError first, and then the dialog is dismissed.
        dialog.boxListener?.onError()
        SignServiceProvider.dismissDayBoxDialog()
    }

}
