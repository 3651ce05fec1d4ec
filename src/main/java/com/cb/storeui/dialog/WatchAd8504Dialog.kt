/*
 * Shows a center dialog offering bonus coins for watching a rewarded video ad, with the reward
 * amount and the user's current coin balance filled in from two presenters. initData registers
 * LiveData observers on both presenters and asks them to load, and the static companion methods
 * route each emission to the matching UI method. The flags isAdEnd and isAdClose, set by the ad
 * callbacks, decide how updateUI reacts when the view config emits again. If the video finished,
 * closing the ad asks the presenter to credit the double reward.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.base.dialog.BaseNewDialog
import com.cb.store.DiamondsPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogWatch8504AdBinding
import com.facebook.appevents.l_2
import com.net.httpworker.entity.ad.ViewConfig
import span.SpanTextBuilder
import advert.AdEvent
import activity.ActivityStack
import activity.ToastUtil

class WatchAd8504Dialog : BaseCenterDialog() {
    private lateinit var binding: DialogWatch8504AdBinding
    private lateinit var code: String
    /**
     * Set once any rewarded ad closes and never reset, so every later config emission opens the
     * reward dialog instead of refreshing the text.
     */
    private var isAdClose = false
    /**
     * True only when the video played to its end in the current attempt; lookAd clears it before
     * each new ad.
     */
    private var isAdEnd = false

    override fun parseBundle(bundle: Bundle?) {
        code = bundle?.getString("code") ?: ""
    }

    private val diamondsPresenter: DiamondsPresenter by viewModels()
    private val presenter: AdPresenter by viewModels()
    private val dialogCloseManager by lazy { DialogCloseManager(this) }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogWatch8504AdBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Closing goes through DialogCloseManager rather than dismissing directly.
        binding.closeBtn.setOnClickListener { handleCloseClick(this, it) }
        binding.btnWatchAd.setOnClickListener {
            lookAd()
        }
    }

    override fun initData() {
        getDoubleAward()
        getCoinNum()
    }

    /**获取双倍奖励配置*/
    private fun getDoubleAward() {
        // The observer is tied to this dialog's lifecycle and gets both the first config load and
        // any later config emission.
        presenter.mViewConfigData.observe(this) { onViewConfigChanged(this, it) }
        presenter.getAdViewConfig("coins")
    }

    /**获取金币数量*/
    private fun getCoinNum() {
        diamondsPresenter.getDiamondsNum(activity)
        // Registering after the request still works, because LiveData hands a new active observer
        // its latest value.
        diamondsPresenter.diamondNumLiveData.observe(this) { onCountChanged(this, it) }

    }

    /**看激励视频广告 双倍奖励*/
    private fun lookAd() {
        if (activity == null) {
            return
        }
        isAdEnd = false
        AdvertFactory.showRewardAd(
            "signin_doubel_8504_coins",
            {
                // Runs when showRewardAd cannot show an ad, asking the user to try again.
                ToastUtil.getInstance().show(R.string.str_try_again)
            },
            object : AdvertFactory.AdCallback() {
                override fun onVideoEnd(ad: AdEvent?) {
                    super.onVideoEnd(ad)
                    isAdEnd = true
                }

                override fun onAdRevenue(ad: AdEvent?) {
                    super.onAdRevenue(ad)
                }

                override fun onAdClose(ad: AdEvent?) {
                    isAdClose = true
                    // A skipped or early-closed ad earns nothing; only a finished video requests
                    // the double reward.
                    if (isAdEnd) {
                        presenter.lookAd("double")
                    }
                }
            },
        )
    }

    private fun showGetRewardDialog(coins: Int?) {
        val dialog: BaseNewDialog = GetRewardDialog()
        val activity = ActivityStack.instance.currentActivity()
        val bundle = Bundle()
        // A missing coin count is passed on as 0.
        bundle.putInt("coins", coins ?: 0)
        dialog.showDialog(activity, bundle)
    }

    private fun updateUI(it: ViewConfig?) {
        activity?.let { activity ->
            if (isAdClose) {
                showGetRewardDialog(it?.coins)
                dismissDialog()
            } else {
                // Before any ad, the config only sets the reward text, for example "Received 50
                // gold coins".
                val builder = SpanTextBuilder(binding.tvAdRewardDesc)
                builder.append("Received ")
                builder.append(it?.coins.toString())
                builder.setForegroundColor(activity.resources.getColor(R.color.color_age_text))
                builder.append(" gold coins")
                builder.create()

            }
        }
    }

    private fun handleDiamondsNum(integer: Int?) {
        val builder = SpanTextBuilder(binding.tvCoinNum)
        builder.append("My coins: ")
        builder.applyLast()
        // type 1: image span
        builder.type = 1
        builder.imageResId = R.drawable.ic_comm_coin_small
        builder.imageAlign = 0
        builder.append(" $integer")
        builder.setForegroundColor(l_2.n(activity, R.color.color_age_text))
        builder.create()
    }

    companion object {
        /** The double-award config arrived (app.ui.callbacks.UiEventObserver 5). */
        @JvmStatic
        fun onViewConfigChanged(dialog: WatchAd8504Dialog, viewConfig: ViewConfig?) = dialog.updateUI(viewConfig)

        /** The coin balance arrived (app.ui.callbacks.UiStateObserver default). */
        @JvmStatic
        fun onCountChanged(dialog: WatchAd8504Dialog, coins: Int?) = dialog.handleDiamondsNum(coins)

        @JvmStatic
        fun handleCloseClick(dialog: WatchAd8504Dialog, view: View?) {
            // Passes this dialog's id and no extra data to the close manager.
            dialog.dialogCloseManager.closeDialog(8504, null)
        }
    }
}
