/*
 * Shows a non-cancelable center dialog that tracks progress toward a coin reward earned by
 * watching reward ads. In initData it subscribes to the presenter's view-config LiveData and then
 * requests the "coins" config, and each emitted config goes through onViewConfigChanged into
 * updateUI to refresh the progress bar, the percentage text and the enlarged total. The look-ad
 * button plays a reward ad under the "signin_coins" placement and reports a watch to the presenter
 * when the video ends. Closing runs the optional close callback before dismissing.
 */
package com.cb.homeui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import activity.ToastUtil
import advert.AdEvent
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.homeui.R
import com.cb.homeui.databinding.DialogLookAdGetCoinBinding
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetCoinDialog : BaseCenterDialog() {
    private val presenter: AdPresenter by lazy {
        ViewModelProvider(this)[AdPresenter::class.java]
    }

    /**
     * Optional hook run before dismissal by both the close button and the companion onCloseClick;
     * it stays null until setOnCloseDialogListener is called.
     */
    private var onCloseDialog: (() -> Unit)? = null

    private lateinit var dialogBinding: DialogLookAdGetCoinBinding
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogLookAdGetCoinBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding.lookAdBtn.setOnClickListener {
            lookAd()
        }
        dialogBinding.closeBtn.setOnClickListener {
            onCloseDialog?.invoke()
            dismissDialog()
        }
    }

    private fun updateUI(viewConfig: ViewConfig) {
        dialogBinding.progressBar.progress = viewConfig.counts
        dialogBinding.progressBar.max = viewConfig.total_counts

        // Worked example: counts 3 and total_counts 7 give 42.857…, and FLOOR with pattern "0.##"
        // keeps two decimals without rounding up, so the text reads "42.85%".
        val rate = viewConfig.counts.toFloat() / viewConfig.total_counts.toFloat()
        val newFormat = DecimalFormat("0.##")
        newFormat.roundingMode = RoundingMode.FLOOR
        val rateFormat = newFormat.format(rate * 100)
        dialogBinding.progressTv.text = context?.getString(
            R.string.look_ad_progress_value, "$rateFormat%"
        )

        val progressTotalText = context?.getString(
            R.string.look_ad_need_total_value, viewConfig.total_counts.toString()
        )
        // The context can be null when the dialog is detached; the total text is then left
        // unchanged.
        if (progressTotalText.isNullOrEmpty()) return

        val spannableString = SpannableString(progressTotalText)
        val viewSpan =  AbsoluteSizeSpan(
            44, true
        )
        // The 44dp span covers as many leading characters as total_counts has digits (10 gives 2),
        // so it enlarges the number only if the string resource starts with it.
        spannableString.setSpan(viewSpan, 0, viewConfig.total_counts.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        dialogBinding.totalCountTv.text = spannableString
    }

    override fun initData() {
        presenter.mViewConfigData.observeForever {
            onViewConfigChanged(this, it)
        }

        presenter.getAdViewConfig("coins")
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }

    private fun lookAd() {
        // Without a host activity, no ad is requested.
        activity ?: return
        AdvertFactory.showRewardAd("signin_coins", {
            ToastUtil.getInstance().show(R.string.str_try_again)
        }, object : AdvertFactory.AdCallback() {
            override fun onAdError(adEvent: AdEvent?) {
                // A failed ad of any format other than "RewardedVideo" still counts as a watch; a
                // failed rewarded video does not.
                if (adEvent?.adFormat != "RewardedVideo") {
                    presenter.lookAd("coins")
                }
            }

            override fun onVideoEnd(adEvent: AdEvent?) {
                super.onVideoEnd(adEvent)
                presenter.lookAd("coins")
            }
        })
    }

    /**
     * Static entry points let external callers drive this dialog without holding its private
     * members.
     */
    companion object {
        /** The ad-view progress arrived (app.ui.callbacks.UiEventObserver 1). */
        @JvmStatic
        fun onViewConfigChanged(dialog: LookAdGetCoinDialog, viewConfig: ViewConfig) = dialog.updateUI(viewConfig)

        /** Click entry used by the shared click dispatchers (actions.DialogClickListener 8). */
        @JvmStatic
        fun onCloseClick(dialog: LookAdGetCoinDialog?, view: View?) {
            // Does the same as the close button, but with a null-safe receiver so a missing dialog
            // is ignored.
            dialog?.onCloseDialog?.invoke()
            dialog?.dismissDialog()
        }
    }
}
