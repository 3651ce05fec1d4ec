/*
 * Fills an AdNativeDrawView once its ATNative agent reports a loaded ad. The listener reads the
 * agent and the style settings from the view, replaces the view's stored native ad, and inflates a
 * small or big layout into the view's adView container. It then binds the ad material to the
 * title, description, icon and call-to-action views, plus media views in the big style only.
 * Finally it hands the container back to the ad, together with a prepare info listing those views.
 * State lives on drawView rather than here, so each load overwrites what the previous one
 * rendered. Load failures are only logged.
 */
package advert

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.cb.advert.AdNativeDrawView
import com.cb.advert.R
import com.library.common.ext.gone
import com.library.common.ext.visible

/**
 * scenarioId is passed to ATNative.entryAdScenario on each load that reaches that call, paired
 * with a placement string chosen by the view's adMode.
 */
class NativeDrawAdListener(
    private val drawView: AdNativeDrawView,
    private val scenarioId: String
) : ATNativeNetworkListener {
    override fun onNativeAdLoaded() {
        Log.i("AdNativeDrawView", "onNativeAdLoaded")
        val nativeView = drawView
        ATNative.entryAdScenario(scenarioId, if (nativeView.adMode == STYLE_SMALL) "f64142240dbac5" else "f64142248e3be5")
        val nativeAgent = nativeView.atNative

        // Check ad status
        val adStatusInfo = nativeAgent?.checkAdStatus()
        // A null status, which means there is no agent, falls through to the null check below and
        // does nothing. A status that exists but is not ready stops here and leaves the ad
        // currently shown untouched.
        if (adStatusInfo != null && !adStatusInfo.isReady) {
            return
        }

        if (nativeAgent != null) {
            val entity = nativeAgent.nativeAd
            if (entity != null) {
                // The previous ad object is destroyed before the field is overwritten, so the view
                // never drops a live ad without releasing it.
                nativeView.nativeAd?.destory()
                nativeView.nativeAd = entity

                // Only STYLE_SMALL (0) gets the small layout. Every other adMode value, for
                // example 1, falls to the big layout with its media area.
                if (nativeView.adMode == STYLE_SMALL) {
                    // Clearing first keeps a single inflated ad layout in the container; without
                    // it, each load would stack another layout at index 0.
                    nativeView.adView?.removeAllViews()
                    val clickViews: MutableList<View> = ArrayList()
                    // nativeView supplies the layout params for inflation, but the inflated view
                    // is attached to adView below, not to nativeView.
                    val adView = LayoutInflater.from(nativeView.context)
                        .inflate(R.layout.native_draw_ad_small, nativeView, false)
                    nativeView.adView?.addView(adView, 0)
                    val smallAdLayout = adView.findViewById<ConstraintLayout>(R.id.small_ad_view)
                    val titleView = adView.findViewById<TextView>(R.id.ad_title_tv)
                    val descView = adView.findViewById<TextView>(R.id.ad_desc_tv)
                    val iconLayout = adView.findViewById<FrameLayout>(R.id.ad_icon_layout)
                    val ctaBtn = adView.findViewById<TextView>(R.id.cta_btn)
                    // Colors are resource ids resolved through ContextCompat. Sizes go through
                    // TextView.textSize, which reads the number as scaled pixels, so a size of 14
                    // becomes 14sp.
                    titleView.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.titleTextColor))
                    titleView.textSize = nativeView.titleTextSize.toFloat()
                    descView.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.descTextColor))
                    descView.textSize = nativeView.descTextSize.toFloat()
                    ctaBtn.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.ctaTextColor))
                    ctaBtn.textSize = nativeView.ctaTextSize.toFloat()
                    // A background color is applied first, and a background resource, when set,
                    // replaces it; ctaBackground therefore wins when both are configured.
                    nativeView.ctaBackgroundColor?.apply {
                        ctaBtn.setBackgroundColor(ContextCompat.getColor(nativeView.context, this))
                    }
                    if (nativeView.ctaBackground != null) ctaBtn.setBackgroundResource(
                        nativeView.ctaBackground!!
                    )
                    // prepareInfo tells the SDK which view holds each asset, while clickViews
                    // collects every view that should register a click. Both are filled as each
                    // asset is bound.
                    val nativePrepareInfo = ATNativePrepareInfo()
                    val nativeAdMaterial = entity.adMaterial
                    titleView.text = nativeAdMaterial?.title
                    nativePrepareInfo.setTitleView(titleView)
                    // add view for interaction
                    clickViews.add(titleView)
                    descView.text = nativeAdMaterial?.descriptionText
                    nativePrepareInfo.setDescView(descView)
                    clickViews.add(descView)
                    // An icon view provided by the SDK is preferred. Otherwise an icon URL is
                    // loaded into a new ATNativeImageView. With neither, the icon slot stays empty
                    // and no icon view is registered.
                    val adIconView = nativeAdMaterial?.adIconView
                    iconLayout.removeAllViews()
                    if (adIconView != null) {
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER
                        iconLayout.addView(adIconView, params)
                        nativePrepareInfo.setIconView(adIconView)
                        clickViews.add(adIconView)
                    } else {
                        val iconUrl = nativeAdMaterial?.iconImageUrl
                        if (!iconUrl.isNullOrEmpty()) {
                            val atNativeImage = ATNativeImageView(nativeView.context)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.CENTER
                            iconLayout.addView(atNativeImage, params)
                            atNativeImage.setImage(iconUrl)
                            nativePrepareInfo.setIconView(atNativeImage)
                            clickViews.add(atNativeImage)
                        }
                    }
                    // The button is shown and made clickable only when the ad supplies non-empty
                    // call-to-action text; null or "" hides it with gone.
                    val buttonText = nativeAdMaterial?.callToActionText
                    if (!buttonText.isNullOrEmpty()) {
                        ctaBtn.text = buttonText
                        nativePrepareInfo.setCtaView(ctaBtn)
                        ctaBtn.visible()
                        clickViews.add(ctaBtn)
                    } else {
                        ctaBtn.gone()
                    }
                    // This is set after all assets are bound, so the list holds every clickable
                    // view added above.
                    nativePrepareInfo.setClickViewList(clickViews)
                    // Both calls use nativeView.nativeAd, which was set to entity above, and both
                    // pass adView as the container the SDK renders into.
                    nativeView.nativeAd?.renderAdContainer(nativeView.adView, smallAdLayout)
                    nativeView.nativeAd?.prepare(nativeView.adView, nativePrepareInfo)

                } else {
                    // Follows the same steps as the small branch, with a media area added. When
                    // text is present, the call-to-action keeps its layout's own visibility
                    // instead of being set visible.
                    nativeView.adView?.removeAllViews()
                    val clickViews: MutableList<View> = ArrayList()
                    val adView = LayoutInflater.from(nativeView.context)
                        .inflate(R.layout.native_draw_ad_big, nativeView, false)
                    nativeView.adView?.addView(adView, 0)
                    val bigAdLayout = adView.findViewById<ConstraintLayout>(R.id.big_ad_view)
                    val adContentLayout = adView.findViewById<FrameLayout>(R.id.ad_content_layout)
                    val titleView = adView.findViewById<TextView>(R.id.ad_title_tv)
                    val descView = adView.findViewById<TextView>(R.id.ad_desc_tv)
                    val iconLayout = adView.findViewById<FrameLayout>(R.id.ad_icon_layout)
                    val ctaBtn = adView.findViewById<TextView>(R.id.cta_btn)
                    titleView.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.titleTextColor))
                    titleView.textSize = nativeView.titleTextSize.toFloat()
                    descView.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.descTextColor))
                    descView.textSize = nativeView.descTextSize.toFloat()
                    ctaBtn.setTextColor(ContextCompat.getColor(nativeView.context, nativeView.ctaTextColor))
                    ctaBtn.textSize = nativeView.ctaTextSize.toFloat()
                    nativeView.ctaBackgroundColor?.apply {
                        ctaBtn.setBackgroundColor(ContextCompat.getColor(nativeView.context, this))
                    }
                    if (nativeView.ctaBackground != null) ctaBtn.setBackgroundResource(nativeView.ctaBackground!!)
                    val nativePrepareInfo = ATNativePrepareInfo()
                    val nativeAdMaterial = entity.adMaterial
                    // Logs the icon URL, logo and main image URL for inspection only; nothing
                    // below depends on them.
                    Log.i(
                        "AdNativeDrawView",
                        "adMaterial:" + nativeAdMaterial?.getIconImageUrl()
                    )
                    Log.i("AdNativeDrawView", "adMaterial:" + nativeAdMaterial?.adLogo)
                    Log.i(
                        "AdNativeDrawView",
                        "adMaterial:" + nativeAdMaterial?.getMainImageUrl()
                    )
                    titleView.text = nativeAdMaterial?.title
                    nativePrepareInfo.setTitleView(titleView)
                    // add view for interaction
                    clickViews.add(titleView)
                    descView.text = nativeAdMaterial?.descriptionText
                    nativePrepareInfo.setDescView(descView)
                    clickViews.add(descView)
                    val adIconView = nativeAdMaterial?.adIconView
                    iconLayout.removeAllViews()
                    if (adIconView != null) {
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER
                        iconLayout.addView(adIconView, params)
                        nativePrepareInfo.setIconView(adIconView)
                        clickViews.add(adIconView)
                    } else {
                        val iconUrl = nativeAdMaterial?.iconImageUrl
                        if (!iconUrl.isNullOrEmpty()) {
                            val atNativeImage = ATNativeImageView(nativeView.context)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.CENTER
                            iconLayout.addView(atNativeImage, params)
                            atNativeImage.setImage(iconUrl)
                            nativePrepareInfo.setIconView(atNativeImage)
                            clickViews.add(atNativeImage)
                        }
                    }
                    // Media goes into adContentLayout: an SDK media view if one is returned, else
                    // a main image loaded from its URL, else nothing.
                    adContentLayout.removeAllViews()
                    val adMediaView = nativeAdMaterial?.getAdMediaView(adContentLayout)
                    // These params are shared by both media paths. Gravity is set only for the
                    // media view, so the main image uses the default gravity.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    if (adMediaView != null) {
                        // A view can have only one parent, and adding a view that already has one
                        // throws, so the media view is detached first.
                        adMediaView.parent?.apply {
                            (this as ViewGroup).removeView(adMediaView)
                        }
                        params.gravity = Gravity.CENTER
                        adMediaView.layoutParams = params
                        adContentLayout.addView(adMediaView, params)
                        // The media view joins the click list but is not registered on
                        // prepareInfo. The main-image fallback, by contrast, is set as the main
                        // image view.
                        clickViews.add(adMediaView)
                    } else {
                        val mainImageUrl = nativeAdMaterial?.getMainImageUrl()
                        if (!mainImageUrl.isNullOrEmpty()) {
                            val atNativeImage = ATNativeImageView(nativeView.context)
                            adContentLayout.addView(atNativeImage, params)
                            atNativeImage.setImage(mainImageUrl)
                            nativePrepareInfo.setMainImageView(atNativeImage)
                            clickViews.add(atNativeImage)
                        }
                    }
                    val buttonText = nativeAdMaterial?.callToActionText
                    if (!buttonText.isNullOrEmpty()) {
                        ctaBtn.text = buttonText
                        nativePrepareInfo.setCtaView(ctaBtn)
                        clickViews.add(ctaBtn)
                    } else {
                        ctaBtn.gone()
                    }
                    nativePrepareInfo.setClickViewList(clickViews)
                    nativeView.nativeAd?.renderAdContainer(nativeView.adView, bigAdLayout)
                    nativeView.nativeAd?.prepare(nativeView.adView, nativePrepareInfo)
                }
            }
        }
    }

    /**
     * Failures only log the code, description and full info. The view keeps whatever it showed
     * before, and nothing is retried here.
     */
    override fun onNativeAdLoadFail(adError: AdError?) {
        Log.i("AdNativeDrawView", "error:" + adError?.code)
        Log.i("AdNativeDrawView", "error:" + adError?.desc)
        Log.i("AdNativeDrawView", "error:" + adError?.fullErrorInfo)
    }

}
