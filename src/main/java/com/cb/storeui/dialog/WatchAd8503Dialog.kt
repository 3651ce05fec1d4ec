/*
 * Runs a centered dialog that offers coins for watching rewarded ads. It observes the ad view
 * config to show progress toward the reward, and it observes the coin balance for the header.
 * initData requests both of those, and initView calls loadAdStrategy. For rewarded video or
 * rewarded interstitial placements, loadAdStrategy disables the button and starts a five-second
 * countdown that ends in lookAd. lookAd logs an "ad_call" event and schedules the ad 400 ms later
 * with listener as its callback; on close, listener re-arms the strategy and reports the view only
 * if a reward arrived.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import advert.AdEvent
import advert.CoinsAdRunnable
import analytics2.AnalyticsTracker
import activity.ToastUtil
import app.ui.DialogRouter
import com.cb.advert.AdPresenter
import com.cb.advert.AdvertFactory
import com.cb.advert.db.AdvertType
import com.cb.base.dialog.BaseCenterDialog
import com.cb.router.provider.MainServiceProvider
import com.cb.store.DiamondsPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogWatch8503AdBinding
import com.facebook.appevents.l_2
import com.library.common.ext.click as lazyClick
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.ad.ViewConfig
import span.SpanTextBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatchAd8503Dialog : BaseCenterDialog() {
    /**
     * Filled by parseBundle from the bundle's "code" entry, or an empty string when the bundle or
     * the entry is absent.
     */
    private lateinit var code: String

    lateinit var binding: DialogWatch8503AdBinding

    private val presenter by viewModels<AdPresenter>()
    private val diamondsPresenter by viewModels<DiamondsPresenter>()
    /**
     * Reset to false before each show in lookAd and set to true only in onReward, so onAdClose
     * reports a view only after a reward.
     */
    private var isAdEnd = false
    private var rewardAdId: String? = null
    /**
     * Holds the countdown coroutine so that lookAd can cancel it when the user taps before the
     * countdown ends.
     */
    private var job: Job? = null

    private val dialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    private fun getAdInfo() {
        // Every emitted config goes through onViewConfigChanged to updateUI, including configs
        // with code 8504.
        presenter.mViewConfigData.observeForever {
            onViewConfigChanged(this, it)
        }
        presenter.getAdViewConfig("coins")
    }

    private fun getCoinNum() {
        diamondsPresenter.getDiamondsNum(activity)
        diamondsPresenter.diamondNumLiveData.observe(this) {
            onDiamondsNumChanged(this, it)
        }
    }

    private fun loadAdStrategy() {
        rewardAdId = AdvertFactory.getAdvert().getPlacementName(0)
        // A null placement is looked up as an empty string. Both rewarded types dim the button to
        // 0.3 alpha and disable it while the countdown runs, and any other type leaves it enabled
        // at full opacity.
        when (AdvertFactory.getAdvert().getAdvertType(rewardAdId ?: "")) {
            AdvertType.REWARD_VIDEO -> {
                binding.btnWatchAd.alpha = 0.3f
                binding.btnWatchAd.isEnabled = false
                showCountDown(5)
            }
            AdvertType.REWARD_INTERSTITIAL -> {
                binding.btnWatchAd.alpha = 0.3f
                binding.btnWatchAd.isEnabled = false
                showCountDown(5)
            }
            else -> {
                binding.btnWatchAd.isEnabled = true
                binding.btnWatchAd.alpha = 1f
            }
        }
    }

    fun lookAd() {
        binding.btnText.text = context?.getString(R.string.str_watch_video)
        binding.btnWatchAd.alpha = 1f
        binding.btnWatchAd.isEnabled = true
        job?.cancel()
        activity ?: return
        isAdEnd = false

        // With no placement id, the dialog dismisses itself and switches the main tab to index 2
        // instead of showing an ad.
        val id = rewardAdId ?: run {
            dismissDialog()
            MainServiceProvider.switchTab(2)
            return
        }

        val showFail: () -> Unit = {
            ToastUtil.getInstance().show(R.string.str_try_again)
        }
        val type = AdvertFactory.getAdvert().getAdvertType(id)
        val isReady = AdvertFactory.getAdvert().isAdEnabled(id)
        val params = LinkedHashMap<String, Any>()
        params["placement_id"] = id
        // Every type other than REWARD_VIDEO is logged as RewardedInterstitial, including types
        // that fail just below.
        params["adFormat"] = if (type == AdvertType.REWARD_VIDEO) "RewardedVideo" else "RewardedInterstitial"
        params["placement"] = "8503_coins"
        params["ad_if_ready"] = isReady
        AnalyticsTracker.trackEvent("ad_call", params)
        // Types that are not rewarded show the try-again toast and schedule no ad.
        if (type != AdvertType.REWARD_VIDEO && type != AdvertType.REWARD_INTERSTITIAL) {
            showFail()
        } else {
            // show the reward ad after a short delay
            ThreadPool.runDelayed(400L, CoinsAdRunnable(isReady, listener, id, showFail))
        }
    }

    private val listener = object : AdvertFactory.AdCallback() {
        override fun onReward(ad: AdEvent?) {
            super.onReward(ad)
            isAdEnd = true
        }

        // Calling loadAdStrategy here restarts the five-second countdown for rewarded placements,
        // so the button re-arms after every close.
        override fun onAdClose(ad: AdEvent?) {
            loadAdStrategy()
            if (isAdEnd) {
                presenter.lookAd("coins")
            }
        }
    }

    private fun showCountDown(times: Int) {
        job = lifecycleScope.launch {
            for (i in 0 until times) {
                delay(1000)
                // With times = 5, the label reads 5s after the first second and 1s after the
                // fifth, and then lookAd runs at once.
                binding.btnText.text = String.format("Watch ads(%ds)", times - i)
                if (i == times - 1) {
                    lookAd()
                }
            }
        }
    }

    private fun updateUI(viewConfig: ViewConfig) {
        activity ?: return
        // Code 8504 hands off to the 8504 dialog route and closes this dialog without rendering
        // anything.
        if (viewConfig.code == 8504) {
            DialogRouter.route(null, "8504")
            dismissDialog()
            return
        }
        // Produces text such as "Watch 3 video +50 gold coins ", with setForegroundColor called
        // after the count and again after the coin amount.
        SpanTextBuilder(binding.tvAdRewardDesc).apply {
            append("Watch ")
            append(viewConfig.total_counts.toString())
            setForegroundColor(l_2.n(activity, R.color.color_age_text))
            append(" video ")
            append("+" + viewConfig.coins.toString())
            setForegroundColor(l_2.n(activity, R.color.color_age_text))
            append(" gold coins ")
            create()
        }
        // For example, counts 2 and total_counts 5 set the bar to 2 of 5 and the label to "2 / 5".
        binding.progressBar.progress = viewConfig.counts
        binding.progressBar.max = viewConfig.total_counts
        binding.tvProgress.text = String.format("%s / %s", viewConfig.counts, viewConfig.total_counts)
    }

    //=============================
    //          override
    //=============================
    override fun initData() {
        getAdInfo()
        getCoinNum()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogWatch8503AdBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(rootView: View?) {
        loadAdStrategy()
        binding.closeBtn.setOnClickListener { onCloseClicked(this, it) }
        binding.btnWatchAd.lazyClick {
            lookAd()
        }
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    override fun parseBundle(bundle: Bundle?) {
        code = bundle?.getString("code") ?: ""
    }

    companion object {
        /** The ad view config arrived (app.ui.callbacks.ExchangeProgramObserver). */
        @JvmStatic
        fun onViewConfigChanged(dialog: WatchAd8503Dialog, viewConfig: ViewConfig) {
            dialog.updateUI(viewConfig)
        }

        /** The coin balance arrived (listener.LiveDataObserver default). */
        @JvmStatic
        fun onDiamondsNumChanged(dialog: WatchAd8503Dialog, coins: Int?) {
            // Renders "My coins: ", then an image segment using the small coin drawable, then the
            // balance followed by a color call.
            SpanTextBuilder(dialog.binding.tvCoinNum).apply {
                append("My coins: ")
                // coin icon segment
                applyLast()
                type = 1
                imageResId = R.drawable.ic_comm_coin_small
                imageAlign = 0
                append(" $coins")
                setForegroundColor(l_2.n(dialog.activity, R.color.color_age_text))
                create()
            }
        }

        @JvmStatic
        fun onCloseClicked(dialog: WatchAd8503Dialog, view: View?) {
            // Closes through DialogCloseManager, passing this dialog's code 8503 and a null second
            // argument.
            dialog.dialogCloseManager.closeDialog(8503, null)
        }
    }
}
