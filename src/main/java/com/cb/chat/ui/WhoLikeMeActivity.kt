/*
 * Shows a full-screen overlay built from a JSON string in the intent's "data" extra, choosing one
 * of three layouts by its "pop_code" field. parseData runs on first creation and again for each
 * new intent: it swaps the chosen layout into the container, then posts the matching bind method.
 * Each bind method fills the text with a highlighted value and loads a blurred avatar. It also
 * stores "dialog_code" in a field that the unlock handlers later pass to DialogRouter, and sends
 * an "overlay_page" analytics event. The screen closes only through its cancel buttons or an
 * EventBus message with code 9001, because back presses are ignored.
 */
package com.cb.chat.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.chat.R
import com.cb.chat.databinding.ActivityLikeMeActiveBinding
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideOptionsHolder
import event.EventMessage
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import binder.ActivityBinder
import app.ui.DialogRouter
import analytics2.AnalyticsTracker
import java.util.LinkedHashMap

class WhoLikeMeActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {
    private lateinit var binding: ActivityLikeMeActiveBinding
    /**
     * Starts as "0" and is overwritten by whichever bind method ran last; unlock handlers read it
     * at click time, so they always use the most recently bound JSON.
     */
    private var dialogCode: String = "0"

    override fun getLayoutResId(): Int {
        return R.layout.activity_like_me_active
    }

    override fun initViewBinding(rootView: View?) {
        // Throws if the base class passes a null root view.
        binding = ActivityLikeMeActiveBinding.bind(rootView!!)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
    }

    private fun bindLayout(layoutView: View?) {
        // Clearing first means a second intent arriving through onNewIntent replaces the overlay
        // instead of stacking a new layout on top of the old one.
        binding.container.removeAllViews()
        binding.container.addView(layoutView)
    }

    override fun initData() {
        parseData(intent)
    }

    /**
     * The new intent is handed straight to parseData, so the result does not depend on
     * getIntent(), which still returns the original intent because setIntent is not called.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseData(intent)
    }

    private fun parseData(intent: Intent?) {
        val jsonStr = intent?.getStringExtra("data")
        Log.i(
            "WhoLikeMeActivity",
            "parseData json:$jsonStr"
        )
        // A missing or empty extra closes the screen before anything is inflated.
        if (jsonStr == null || jsonStr.isEmpty()) {
            finish()
            return
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            val popCode = jsonObject.optString("pop_code")
            // Matching is case-insensitive, so "A" and "a" pick the same layout; any other value,
            // including a missing key, falls through to layout C. With a null root, inflate
            // ignores the attach flag and just returns the new view.
            val layoutView: View = when (popCode.lowercase()) {
                "a" -> {
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_like_me_a, null, true)
                }

                "b" -> {
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_like_me_b, null, true)
                }

                else -> {
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_like_me_c, null, true)
                }
            }
            bindLayout(layoutView)
            // Binding is posted so it runs after the container has taken the new view; layout C's
            // avatar lookup through the activity depends on this. The second switch must stay in
            // step with the first, or a layout would be bound by the wrong method.
            binding.container.post {
                when (popCode.lowercase()) {
                    "a" -> {
                        bindLayoutAData(layoutView, jsonObject)
                    }

                    "b" -> {
                        bindLayoutBData(layoutView, jsonObject)
                    }

                    else -> {
                        bindLayoutCData(layoutView, jsonObject)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Layout A routes the unlock click without analytics; its cancel button finishes the screen
     * and logs "overlay_page_unlock_click" with type overlay_a.
     */
    private fun bindLayoutAData(layoutView: View, jsonObject: JSONObject) {
        val textView = layoutView.findViewById<TextView>(R.id.text_tv)
        val unlockButton = layoutView.findViewById<TextView>(R.id.unlock_btn)
        unlockButton.setOnClickListener {
            DialogRouter.route(null, dialogCode)
        }
        val cancelButton = layoutView.findViewById<ImageView>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            finish()

            val data = LinkedHashMap<String, String>()
            data["type"] = "overlay_a"
            AnalyticsTracker.trackEvent("overlay_page_unlock_click", data)
        }

        val avatarImageView = layoutView.findViewById<ImageView>(R.id.avatar_img)
        try {
            val url = jsonObject.optString("url")
            dialogCode = jsonObject.optString("dialog_code")
            textView.setText(
                setSpanColor(
                    R.string.who_like_me_a_value,
                    "#FFB101",
                    24,
                    jsonObject.optString("info")
                )
            )

            // Blur radius 60 with sampling 1, plus the default avatar as both placeholder and
            // error image. The options are written to the shared holder and then read back for
            // this request.
            GlideOptionsHolder.options =
                ImageRequestOptions.bitmapTransform(BlurTransformation(60, 1))
                    .placeholder(R.drawable.img_rect_default_avatar)
                    .error(R.drawable.img_rect_default_avatar)
            try {
                if (avatarImageView != null) {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this as Context)
                            .load(url)
                            .into(avatarImageView)
                    } else {
                        Glide.with(this as Context)
                            .load(url)
                            .apply(GlideOptionsHolder.options!!)
                            .into(avatarImageView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent after binding whether or not the try block above failed part-way.
        val data = LinkedHashMap<String, String>()
        data["type"] = "overlay_a"
        AnalyticsTracker.trackEvent("overlay_page", data)
    }

    private fun bindLayoutBData(layoutView: View, jsonObject: JSONObject) {
        val textView = layoutView.findViewById<TextView>(R.id.text_tv)
        val unlockButton = layoutView.findViewById<TextView>(R.id.unlock_btn)
        // Layout B delegates its clicks to the companion handlers, passing this activity so they
        // can read dialogCode and call finish.
        unlockButton.setOnClickListener { onBUnlockClick(this, it) }
        val cancelButton = layoutView.findViewById<ImageView>(R.id.cancel_button)
        cancelButton.setOnClickListener { onBCancelClick(this, it) }
        val avatarImageView = layoutView.findViewById<ImageView>(R.id.avatar_img)
        try {
            val url = jsonObject.optString("url")
            dialogCode = jsonObject.optString("dialog_code")
            textView.setText(
                setSpanColor(
                    R.string.who_like_me_b_value,
                    "#FFB101",
                    24,
                    jsonObject.optString("info")
                )
            )

            GlideOptionsHolder.options =
                ImageRequestOptions.bitmapTransform(BlurTransformation(60, 1))
                    .placeholder(R.drawable.img_rect_default_avatar)
                    .error(R.drawable.img_rect_default_avatar)
            try {
                if (avatarImageView != null) {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this as Context)
                            .load(url)
                            .into(avatarImageView)
                    } else {
                        Glide.with(this as Context)
                            .load(url)
                            .apply(GlideOptionsHolder.options!!)
                            .into(avatarImageView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val data = LinkedHashMap<String, String>()
        data["type"] = "overlay_b"
        AnalyticsTracker.trackEvent("overlay_page", data)
    }

    private fun bindLayoutCData(layoutView: View, jsonObject: JSONObject) {
        val textView = layoutView.findViewById<TextView>(R.id.text_tv)
        // times_tv receives the same "info" value as plain text, while text_tv shows it inside the
        // formatted, styled template.
        val times = layoutView.findViewById<TextView>(R.id.times_tv)
        val unlockButton = layoutView.findViewById<TextView>(R.id.unlock_btn)
        unlockButton.setOnClickListener {
            DialogRouter.route(null, dialogCode)
            val data = LinkedHashMap<String, String>()
            data["type"] = "overlay_c"
            AnalyticsTracker.trackEvent("overlay_page_unlock_click", data)
        }
        val cancelButton = layoutView.findViewById<ImageView>(R.id.cancel_button)
        cancelButton.setOnClickListener { onCCancelClick(this, it) }

        // Unlike layouts A and B, this avatar is looked up through the activity rather than
        // layoutView. That only finds it because the layout is already attached when this posted
        // code runs. If the view is missing, the image load is skipped.
        val avatarImageView = findViewById<RoundedImageView?>(R.id.avatar_img)
        try {
            val url = jsonObject.optString("url")
            dialogCode = jsonObject.optString("dialog_code")
            textView.setText(
                setSpanColor(
                    R.string.who_like_me_c_value,
                    "#FF2D2B",
                    18,
                    jsonObject.optString("info")
                )
            )

            times.text = jsonObject.optString("info")

            GlideOptionsHolder.options =
                ImageRequestOptions.bitmapTransform(BlurTransformation(60, 1))
                    .placeholder(R.drawable.img_rect_default_avatar)
                    .error(R.drawable.img_rect_default_avatar)
            try {
                if (avatarImageView != null) {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this as Context)
                            .load(url)
                            .into(avatarImageView)
                    } else {
                        Glide.with(this as Context)
                            .load(url)
                            .apply(GlideOptionsHolder.options!!)
                            .into(avatarImageView)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val data = LinkedHashMap<String, String>()
        data["type"] = "overlay_c"
        AnalyticsTracker.trackEvent("overlay_page", data)
    }

    /**
     * Styles only the inserted value. Example: the template "You have %s likes" with "12" gives
     * start 9 and end 11, so colour and size cover "12" in "You have 12 likes". The range is
     * correct only when %s is the first format specifier and nothing before it changes length when
     * formatted. Size is converted from sp to px and rounded: 24 × scaledDensity 2.0 + 0.5 gives
     * 48.
     */
    private fun setSpanColor(
        stringId: Int,
        color: String,
        textSize: Int,
        formatString: String,
    ): SpannableStringBuilder {
        val valueStr = getString(stringId)
        var start = valueStr.indexOf("%s")
        var end = start + formatString.length
        val textStr = String.format(valueStr, formatString)
        val spanBuilder = SpannableStringBuilder(textStr)
        // INCLUSIVE_INCLUSIVE means any text later inserted at either edge of the range also takes
        // the colour and size.
        spanBuilder.setSpan(ForegroundColorSpan(Color.parseColor(color)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanBuilder.setSpan(
            AbsoluteSizeSpan(((textSize * resources.displayMetrics.scaledDensity) + 0.5f).toInt()),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spanBuilder
    }

    /**
     * Delivered on the main thread, so finish() runs there. Null events and any code other than
     * 9001 are ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) {
            return
        }
        if (event.code == 9001) {
            finish()
        }
    }

    /**
     * The layout draws beneath a transparent status bar instead of being padded below it.
     */
    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }


    /**
     * Omitting the super call makes back presses do nothing.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    companion object {
        @JvmStatic
        fun onBUnlockClick(activity: WhoLikeMeActivity?, view: View?) {
            DialogRouter.route(null, activity!!.dialogCode)
        }

        @JvmStatic
        fun onBCancelClick(activity: WhoLikeMeActivity, view: View?) {
            activity.finish()

            val data = LinkedHashMap<String, String>()
            data["type"] = "overlay_b"
            AnalyticsTracker.trackEvent("overlay_page_unlock_click", data)
        }

        /**
         * Layout C's cancel closes the screen without sending any analytics.
         */
        @JvmStatic
        fun onCCancelClick(activity: WhoLikeMeActivity, view: View?) = activity.finish()
    }
}
