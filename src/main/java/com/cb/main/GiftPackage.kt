/*
 * Shows a gift-package badge that loads its own data. On construction it subscribes to the event
 * bus, inflates its layout and requests the package. Then it either hides itself or shows the icon
 * and a countdown to the offer's end. A one-second ticker lowers the shared remaining-seconds
 * field and requests fresh data when it reaches zero, and a bus message with code 9001 triggers
 * the same refetch at once. Taps route to a dialog keyed by the package code, and detaching stops
 * the ticker, unregisters from the bus and makes late network results be ignored.
 */
package com.cb.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.cb.main.databinding.LayoutGiftPackageBinding
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.net.httpworker.entity.common.MainGiftPackage
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import app.ui.DialogRouter
import util.TimeFormatUtils
import android.support.v4.media.b_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import net.ResponseObserver
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class GiftPackage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var layoutBinding: LayoutGiftPackageBinding

    private var disposable: Disposable? = null
    /**
     * Seconds left until the offer ends. bindUiLayout writes it and the ticker counts it down.
     */
    private var time = 0L
    /**
     * Set on detach. Network callbacks check it so they don't update a view that has left the
     * window.
     */
    private var isDetached = false

    private val commonModel: CommonModel by lazy {
        CommonModel()
    }


    init {
        initView()
    }

    private fun initView() {
        // EventBus rejects a second registration of the same subscriber, so the registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflating with this as parent attaches the layout directly under this view, and the
        // binding is made from the returned root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gift_package, this)
        layoutBinding = LayoutGiftPackageBinding.bind(view)
        loadNet()
    }

    private fun loadNet() {
        commonModel.getMainGiftPackage(
            object : ResponseObserver<MainGiftPackage>(null) {
                override fun handleResponse(response: BaseResponse<MainGiftPackage>?) {
                    // Results that arrive after detach are dropped. A missing body or a response
                    // not marked successful hides the whole view.
                    if (isDetached) return
                    val data = response?.data
                    if (data == null || response?.isSuccess != true) {
                        bindErrorUi()
                        return
                    }
                    bindUiLayout(data)
                }

                override fun handleError(e: Throwable?) {
                    if (isDetached) return
                    bindErrorUi()
                }
            })
    }

    private fun bindUiLayout(mgp: MainGiftPackage) {
        // When the response says not to display, the view is gone and no countdown starts.
        if (mgp.is_display().not()) {
            gone(this)
            return
        }
        visible(this)
        val imgUrl = mgp.getImg_url()
        val iconImg = layoutBinding.iconImg
        val placeholder = R.drawable.shape_placeholder
        // The shared options object is replaced on each bind, so the placeholder and error image
        // are in place before the load below reads them.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
        if (context != null && iconImg != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(imgUrl).into(iconImg)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(imgUrl)
                    builder.apply(GlideOptionsHolder.options!!).into(iconImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both sides of the comparison are epoch seconds: the current time is milliseconds divided
        // by 1000, and the offer end is used as is.
        val currentTimeMillis = System.currentTimeMillis() / 1000
        // end of the offer, in seconds
        val countDownLastTime = mgp.getCount_down()
        val countdownTv = layoutBinding.countdownTv
        // No countdown runs when the end is missing, zero or already past. For example, an end of
        // 1000 with now at 940 gives time 60, which is shown as 60000 ms formatted.
        if (countDownLastTime == null || countDownLastTime == 0L || currentTimeMillis > countDownLastTime) {
            invisible(countdownTv)
        } else {
            time = countDownLastTime - currentTimeMillis
            visible(countdownTv)
            countdownTv.text = TimeFormatUtils.formatDuration(time * 1000)
            launchCountDown()
        }
        iconImg.setOnClickListener {
            onIconClick(mgp, it)
        }
        countdownTv.setOnClickListener {
            onCountdownClick(mgp, it)
        }
    }

    private fun bindErrorUi() {
        gone(this)
    }

    private fun launchCountDown() {
        // Ticks every second, starting one second after subscription. Each tick subtracts one from
        // time. At zero or below it stops itself, hides the text and reloads, which can start a
        // new countdown if the response carries a later end.
        disposable = b_2.d(Observable.interval(1L, 1L, TimeUnit.SECONDS))
            .subscribe {
                time -= 1
                if (time <= 0L) {
                    disposable?.dispose()
                    invisible(layoutBinding.countdownTv)
                    loadNet()
                } else {
                    layoutBinding.countdownTv.text = TimeFormatUtils.formatDuration(time * 1000)
                }
            }
    }

    private fun onIconClick(mgp: MainGiftPackage, v: View) {
        // The pay source is recorded only on the icon path. The countdown tap routes the same way
        // without setting it.
        setPaySource()
        // Without a package code, nothing is routed.
        mgp.getCode()?.let {
            DialogRouter.route(Bundle().apply {
                putInt("source", 7)
            }, it)
        }
    }

    private fun setPaySource() {
        // The shared pay event value is read, its order_source is set, and the object is written
        // back.
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "hover_icon"
        setPayEventValue(payEventValue)
    }

    private fun onCountdownClick(mgp: MainGiftPackage, v: View) {
        mgp.getCode()?.let {
            DialogRouter.route(Bundle().apply {
                putInt("source", 7)
            }, it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing stops further ticks and reloads, and the flag then silences any request still
        // in flight.
        disposable?.dispose()
        isDetached = true
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        @JvmStatic
        fun onIconClick(view: GiftPackage, mgp: MainGiftPackage, v: View) = view.onIconClick(mgp, v)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: EventMessage) {

        when (message.code) {
            // Code 9001 cancels any running countdown and refetches the package. Other codes are
            // ignored.
            9001 -> {
                disposable?.dispose()
                loadNet()
            }
        }
    }
}
