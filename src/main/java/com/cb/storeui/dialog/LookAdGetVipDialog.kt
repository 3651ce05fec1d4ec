/*
 * Center dialog for watching reward ads under the "vip" key, showing progress toward a required
 * count. initData observes the presenter's view config with this dialog as lifecycle owner, then
 * requests it for "vip", and each value redraws the progress views through updateUI. The look-ad
 * button runs lookAd, whose ad callbacks report a watched ad to the presenter. The close button
 * goes through onCloseClicked, which runs the optional listener before dismissing.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import advert.AdEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import activity.ToastUtil
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.R
import com.cb.homeui.databinding.DialogLookAdGetVipBinding
import com.net.httpworker.entity.ad.ViewConfig
import java.math.RoundingMode
import java.text.DecimalFormat

class LookAdGetVipDialog : BaseCenterDialog() {

    private val presenter by lazy { ViewModelProvider(this)[AdPresenter::class.java] }

    private lateinit var binding: DialogLookAdGetVipBinding

    /**
     * Cleared at the start of each lookAd. It becomes true only after onVideoEnd and gates the
     * report in onAdClose.
     */
    private var isAdEnd = false

    private var onCloseDialog: (() -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): FrameLayout {
        binding = DialogLookAdGetVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        binding.lookAdBtn.setOnClickListener { onLookAdClicked(this, it) }
        binding.closeBtn.setOnClickListener { onCloseClicked(this, it) }
    }

    override fun initData() {
        // With this dialog as owner, LiveData delivers values only while the dialog is at least
        // started and removes the observer when the dialog is destroyed.
        presenter.mViewConfigData.observe(
            this,
            Observer {
                onViewConfigChanged(this, it)
            }
        )
        presenter.getAdViewConfig("vip")
    }

    override fun setDialogWidthRate(): Float = -1f

    fun setOnCloseDialogListener(onCloseDialog: (() -> Unit)?) {
        this.onCloseDialog = onCloseDialog
    }

    private fun lookAd() {
        isAdEnd = false
        // The lambda shows a try-again toast. The callback reports via presenter.lookAd("vip")
        // from onReward, or from onAdClose once isAdEnd is set and the format is not
        // "RewardedVideo".
        AdvertFactory.showRewardAd("signin_vip",
            {
                ToastUtil.getInstance()
                ToastUtil.getInstance().show(R.string.str_try_again)
            }, object : AdvertFactory.AdCallback() {
                override fun onAdClose(adEvent: AdEvent?) {
                    if (isAdEnd && adEvent?.adFormat != "RewardedVideo") {
                        presenter.lookAd("vip")
                    }
                }

                override fun onReward(adEvent: AdEvent?) {
                    super.onReward(adEvent)
                    presenter.lookAd("vip")
                }

                override fun onVideoEnd(adEvent: AdEvent?) {
                    super.onVideoEnd(adEvent)
                    isAdEnd = true
                }

            })
    }

    private fun updateUI(viewConfig: ViewConfig) {
        //进度
        binding.progressBar.progress = viewConfig.counts
        binding.progressBar.max = viewConfig.total_counts
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        // For counts 1 and total_counts 3 the ratio times 100 is 33.3333, floored to "33.33".
        // "0.##" drops trailing zeros, so 50.0 prints as "50".
        val percent =
            decimalFormat.format(((viewConfig.counts.toFloat() / viewConfig.total_counts) * 100))
        // Fragment.getString reads resources through the attached context and throws
        // IllegalStateException when the dialog is detached.
        binding.progressTv.text = getString(
            R.string.look_ad_progress_value,
            "${percent}%"
        )
        //总次数
        getString(
            R.string.look_ad_need_total_value,
            viewConfig.total_counts.toString()
        ).let {
            if (it.isNotEmpty()) {
                val spannableStr = SpannableString(it)
                // The enlarged span covers as many leading characters as total_counts has digits,
                // e.g. 2 for 30. INCLUSIVE_EXCLUSIVE extends it to text inserted at its start but
                // not its end.
                spannableStr.setSpan(
                    AbsoluteSizeSpan(44, true),
                    0,
                    viewConfig.total_counts.toString().length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.totalCountTv.text = spannableStr
            }
        }
    }

    companion object {
        /** The ad-view progress arrived (app.ui.callbacks.AppLifecycleObserver default). */
        @JvmStatic
        fun onViewConfigChanged(dialog: LookAdGetVipDialog, viewConfig: ViewConfig) = dialog.updateUI(viewConfig)

        @JvmStatic
        fun onLookAdClicked(dialog: LookAdGetVipDialog, view: View?) = dialog.lookAd()

        @JvmStatic
        fun onCloseClicked(dialog: LookAdGetVipDialog, view: View?) {
            dialog.onCloseDialog?.invoke()
            dialog.dismissDialog()
        }
    }
}
