/*
 * Center dialog for watching reward ads under the "coins" key, showing progress toward a required
 * count. initData observes the presenter's view config and then requests it for "coins". Each
 * value redraws the progress bar, the percent text and the enlarged total count. The look-ad
 * button runs lookAd, which shows a reward ad and reports a watched ad to the presenter from the
 * ad callbacks. The close button runs the optional close listener and then dismisses.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import advert.AdEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import activity.ToastUtil
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.R
import com.cb.homeui.databinding.DialogLookAdGetCoinBinding
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetCoinDialog : BaseCenterDialog() {

    private val presenter by lazy { ViewModelProvider(this)[AdPresenter::class.java] }

    private lateinit var dialogBinding: DialogLookAdGetCoinBinding

    /**
     * Reset by each lookAd call and set by onVideoEnd. onAdClose reads it to decide whether
     * closing the ad counts as a watched ad.
     */
    private var isAdEnd = false

    private var onCloseDialog: (() -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogLookAdGetCoinBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.lookAdBtn.setOnClickListener { onLookAdClicked(this, it) }
        dialogBinding.closeBtn.setOnClickListener {
            onCloseDialog?.invoke()
            dismissDialog()
        }
    }

    override fun initData() {
        presenter.mViewConfigData
            .observeForever(Observer { onViewConfigChanged(this, it) })
        presenter.getAdViewConfig("coins")
    }

    override fun setDialogWidthRate(): Float = -1f

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }

    private fun lookAd() {
        isAdEnd = false
        // With no attached activity no ad is shown, though isAdEnd has already been reset.
        if (activity == null) return
        AdvertFactory.showRewardAd("signin_coins",
            {
                ToastUtil.getInstance()
                ToastUtil.getInstance().show(R.string.str_try_again)
            }, object : AdvertFactory.AdCallback() {
                override fun onAdClose(adEvent: AdEvent?) {
                    // For the "RewardedVideo" format only onReward reports the view. Other formats
                    // also report on close, once the video has reached its end.
                    if (isAdEnd && adEvent?.adFormat != "RewardedVideo") {
                        presenter.lookAd("coins")
                    }
                }

                override fun onReward(adEvent: AdEvent?) {
                    super.onReward(adEvent)
                    presenter.lookAd("coins")
                }

                override fun onVideoEnd(adEvent: AdEvent?) {
                    super.onVideoEnd(adEvent)
                    isAdEnd = true
                }
            })
    }

    private fun updateUI(viewConfig: ViewConfig) {
        //进度
        dialogBinding.progressBar.progress = viewConfig.counts
        dialogBinding.progressBar.max = viewConfig.total_counts
        // Float division keeps the fraction: counts 3 and total_counts 7 give 0.42857. Times 100
        // and floored to two decimals by "0.##", this shows "42.85%".
        val progress = viewConfig.counts.toFloat() / viewConfig.total_counts
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        val percent = decimalFormat.format((progress * 100))
        dialogBinding.progressTv.text = context?.getString(
            R.string.look_ad_progress_value,
            "${percent}%"
        )
        //总次数
        (context?.getString(
            R.string.look_ad_need_total_value,
            viewConfig.total_counts.toString()
        ))?.let {
            if (!it.isNullOrEmpty()) {
                val spannableStr = SpannableString(it)
                // The 44 dp size covers the first N characters, where N is the digit count of
                // total_counts (3 for 120). It lands on the number only when the formatted
                // resource text begins with it.
                spannableStr.setSpan(
                    AbsoluteSizeSpan(44, true),
                    0,
                    viewConfig.total_counts.toString().length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                dialogBinding.totalCountTv.text = spannableStr
            }
        }
    }

    companion object {
        /** The ad-view progress arrived (app.ui.callbacks.UiStateObserver 6). */
        @JvmStatic
        fun onViewConfigChanged(dialog: LookAdGetCoinDialog, viewConfig: ViewConfig) = dialog.updateUI(viewConfig)

        @JvmStatic
        fun onLookAdClicked(dialog: LookAdGetCoinDialog, view: View?) = dialog.lookAd()
    }
}
