/*
 * Shows a non-cancelable center dialog that tracks progress toward a VIP reward earned by watching
 * reward ads. initData observes the presenter's view config, bound to this dialog's lifecycle, and
 * then requests the "vip" config, and each value goes to updateUI. updateUI sets the progress bar,
 * a floor-rounded percentage and a total count whose digits are enlarged. The look-ad button, or
 * the companion onLookAdClick, plays a reward ad under the "signin_vip" placement and reports the
 * watch to the presenter with "vip".
 */
package com.cb.homeui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import activity.ToastUtil
import advert.AdEvent
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.homeui.R
import com.cb.homeui.databinding.DialogLookAdGetVipBinding
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetVipDialog : BaseCenterDialog() {


    private lateinit var binding: DialogLookAdGetVipBinding
    private val presenter: AdPresenter by lazy {
        ViewModelProvider(this)[AdPresenter::class.java]
    }

    private var onCloseDialog: (() -> Unit)? = null

    /**
     * Returns FrameLayout, a narrower type than the base View, which matches the root type of this
     * binding.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): FrameLayout {
        binding = DialogLookAdGetVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        binding.lookAdBtn.setOnClickListener {
            lookAd()
        }
        binding.closeBtn.setOnClickListener {
            // A listener set through setOnCloseDialogListener runs when the dialog is closed.
            onCloseDialog?.invoke()
            dismissDialog()
        }
    }

    private fun updateUI(viewConfig: ViewConfig) {
        binding.progressBar.progress = viewConfig.counts
        binding.progressBar.max = viewConfig.total_counts

        val rate = viewConfig.counts.toFloat() / viewConfig.total_counts.toFloat()
        val newFormat = DecimalFormat("0.##")
        newFormat.roundingMode = RoundingMode.FLOOR
        // Example: 1 of 3 gives 33.333…, which formats as "33.33" because FLOOR truncates past two
        // decimals.
        val rateFormat = newFormat.format(rate * 100)
        binding.progressTv.text = getString(
            R.string.look_ad_progress_value, "$rateFormat%"
        )

        val progressTotalText = getString(
            R.string.look_ad_need_total_value, viewConfig.total_counts.toString()
        )
        // Only an empty formatted string skips the span step; getString here returns a non-null
        // String.
        if (progressTotalText.isEmpty()) return

        val spannableString = SpannableString(progressTotalText)
        val viewSpan =  AbsoluteSizeSpan(
            44, true
        )
        // The enlarged range is the digit count of total_counts, starting at index 0, so it lines
        // up with the number only when the resource begins with it.
        spannableString.setSpan(viewSpan, 0, viewConfig.total_counts.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.totalCountTv.text = spannableString
    }

    override fun initData() {
        // Observing with this dialog as lifecycle owner stops updates once the dialog is
        // destroyed.
        presenter.mViewConfigData.observe(this) {
            updateUI(it)
        }

        presenter.getAdViewConfig("vip")
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }

    private fun lookAd() {
        // Unlike the coin dialog, this does not check for a host activity before requesting the
        // ad.
        AdvertFactory.showRewardAd("signin_vip", {
            ToastUtil.getInstance().show(R.string.str_try_again)
        }, object : AdvertFactory.AdCallback() {
            override fun onAdError(adEvent: AdEvent?) {
                // Errors from non-rewarded-video formats still report a watch to the presenter.
                if (adEvent?.adFormat != "RewardedVideo") {
                    presenter.lookAd("vip")
                }
            }

            override fun onVideoEnd(adEvent: AdEvent?) {
                super.onVideoEnd(adEvent)
                presenter.lookAd("vip")
            }
        })
    }

    companion object {
        /** Click entry used by the shared click dispatchers (DialogCloseClickListener 12). */
        @JvmStatic
        fun onLookAdClick(dialog: LookAdGetVipDialog, view: View?) = dialog.lookAd()
    }
}
