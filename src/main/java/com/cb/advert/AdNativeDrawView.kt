/*
 * Shows a native ad inside a frame, styled from XML attributes. The constructor reads text colours
 * and sizes into public fields and inflates the ad layout into itself. It then picks a random
 * placement from the shared splash placement list and starts an ad request, handing this view and
 * the placement id to the listener. If that list is null or empty, no request is made. When the
 * view leaves the window, any native ad held in nativeAd is destroyed.
 */
package com.cb.advert

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

import advert.AdConfig
import advert.NativeDrawAdListener

class AdNativeDrawView : FrameLayout {

    /**
     * Colour fields hold resource ids, not colour values, and size fields hold sp. The constructor
     * replaces these defaults, and there an unset colour becomes black, not white.
     */
    var titleTextColor = R.color.white
    var titleTextSize = 16f
    var descTextColor = R.color.white
    var descTextSize = 12f
    var ctaTextColor = R.color.white
    var ctaTextSize = 14f
    var adMode = 0

    /**
     * Both fall back to the blue colour resource id when the attribute is absent, so neither is
     * null after construction.
     */
    var ctaBackgroundColor : Int? = null
    var ctaBackground : Int? = null
    lateinit var mRootView: View
    var adView: ATNativeAdView? = null
    var nativeAd: NativeAd? = null
    var atNative: ATNative? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdNativeDrawView)
        adMode = typedArray.getInt(R.styleable.AdNativeDrawView_ad_mode,0)
        titleTextColor = typedArray.getResourceId(R.styleable.AdNativeDrawView_title_text_color,R.color.black)
        // getDimension returns pixels. Dividing by scaledDensity gives sp, and adding 0.5 before
        // toInt rounds the result. At scaledDensity 3, 40px gives 13.83, which becomes 13. The
        // defaults are given in pixels too, so an unset size stays 16, 12 or 14 sp.
        val sp = context.resources.displayMetrics.scaledDensity
        titleTextSize = (typedArray.getDimension(R.styleable.AdNativeDrawView_title_text_size,16f * sp) / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
            .toFloat()

        descTextColor = typedArray.getResourceId(R.styleable.AdNativeDrawView_desc_text_color,R.color.black)
        descTextSize = (typedArray.getDimension(R.styleable.AdNativeDrawView_desc_text_size,12f * sp) / context.resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()

        ctaTextColor = typedArray.getResourceId(R.styleable.AdNativeDrawView_cta_text_color,R.color.black)
        ctaTextSize = (typedArray.getDimension(R.styleable.AdNativeDrawView_cta_text_size,14f * sp) / context.resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()

        ctaBackgroundColor = typedArray.getResourceId(R.styleable.AdNativeDrawView_cta_background_color,R.color.blue)

        ctaBackground = typedArray.getResourceId(R.styleable.AdNativeDrawView_cta_background,R.color.blue)

        Log.i("AdNativeDrawView","loadNativeAd")
        val mInflater = LayoutInflater.from(context)
        mRootView = mInflater.inflate(R.layout.native_draw_ad,this,true)

        adView = mRootView.findViewById<ATNativeAdView>(R.id.at_native_ad_view)
        val placements = AdConfig.splashPlacements
        if(placements != null && placements.isNotEmpty()){
            // Shuffling reorders the shared list in place. The first element becomes a random
            // placement, and other readers of AdConfig see the new order.
            placements.shuffle()
            val placementId = placements[0]
            if(atNative == null){
                atNative = ATNative(context,placementId,NativeDrawAdListener(this,placementId))
            }
            // atNative starts null for every instance, so each new view builds its own ATNative
            // and sends its own request.
            atNative!!.makeAdRequest()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // nativeAd is not assigned in this class; while it is null, nothing is destroyed.
        nativeAd?.destory()
    }

}
