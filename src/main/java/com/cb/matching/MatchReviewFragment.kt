/*
 * Shows a live front-camera preview on the match page and starts matchmaking when the page is
 * tapped. onResume calls openCamera, which either hands a texture view to RtcManager and starts
 * the preview, or asks once for camera and microphone access; onPause stops the preview and
 * reports how long the user stayed. A tap on the root view sets the pay order source, logs
 * start_match, and then either opens MatchSearchingActivity or shows the VIP dialog, depending on
 * currentGender and the user's VIP flag.
 */
package com.cb.matching

import analytics2.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.DialogRouter
import binder.ActivityBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.framework.BaseFragment2
import com.cb.discover.MatchSearchingActivity
import com.cb.discover.R
import com.cb.discover.databinding.FragmentMatchReviewBinding
import com.cb.match.MatchingPresenter
import com.cb.rtc.RtcManager
import com.library.common.ext.click as onClick
import com.net.httpworker.entity.payEventValue
import io.agora.rtc.video.CameraCapturerConfiguration
import pub.devrel.easypermissions.helper.PermissionHelper as PermissionRequester
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.EasyPermissions
import session.UserSession

@Route(path = "/match/review/fragment")
class MatchReviewFragment : BaseFragment2<MatchingPresenter, ActivityBinder>(), EasyPermissions.PermissionCallbacks {


    /**
     * Stays null until initViewBinding gets a non-null view, and every use goes through safe
     * calls, so preview setup and the click handler quietly do nothing if the view is not bound
     * yet.
     */
    private var binding: FragmentMatchReviewBinding? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_match_review
    }


    /**
     * Makes openCamera request permissions at most once per fragment instance; after that, a
     * resume without permission shows neither the preview nor another request.
     */
    private var requestedPermission = false
    /**
     * startMatch only acts on "male" or "female" (in any case) and on "both"; other values do
     * nothing after the analytics calls, and no code in this class writes it, so it stays "both".
     */
    private var currentGender = "both"
    /**
     * Both CAMERA and RECORD_AUDIO must be held, because the RTC session uses both camera and
     * microphone.
     */
    private fun hasPermission(): Boolean {
        return EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    }

    @SuppressLint("WrongConstant")
    private fun openCamera() {
        // The order matters: the capturer is set to the front camera first, then the view is
        // attached, then it is bound as local video, and only then does the preview start.
        if (hasPermission()) {
            RtcManager.getInstance().engine?.setCameraCapturerConfiguration(
                CameraCapturerConfiguration(
                    CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_MANUAL,
                    CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                )
            )
            val view = RtcManager.getInstance().createTextureView(context)
            // The container is cleared before each add so that repeated resumes do not stack
            // several preview views.
            binding?.flCameraContainer?.removeAllViews()
            binding?.flCameraContainer?.addView(view)
            RtcManager.getInstance().setupLocalVideo(view, 0)
            RtcManager.getInstance().startPreview()
        } else if (!requestedPermission) {
            requestedPermission = true
            requestPermission()
        }
    }


    /**
     * Asks for the same two permissions as hasPermission, with request code 1002 and the platform
     * OK/Cancel labels; the granted and denied callbacks below are empty, so the preview only
     * starts on a later openCamera call.
     */
    private fun requestPermission() {

        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        val permissionRequester: PermissionRequester<Fragment> = PermissionRequester.newInstance(this)
        val yesString = permissionRequester.host
            .getString(android.R.string.ok)
        val noString = permissionRequester.host
            .getString(android.R.string.cancel)

        val builder = PermissionRequest.Builder(permissionRequester.host, 1002, *permissions)
            .setRationale("")
            .setPositiveButtonText(yesString).setNegativeButtonText(noString).setTheme(-1)
            .build()
        EasyPermissions.requestPermissions(builder)

    }


    override fun initView(savedInstanceState: Bundle?) {
        // The whole root view is the tap target; the handler is attached only if binding was
        // already set when initView runs.
        binding?.cslRoot?.onClick {
            startMatch()
        }

    }

    /**
     * Stops the preview that onResume started and sends stayDuration under the key stay_duration
     * with the left_match_page event.
     */
    override fun onPause() {
        super.onPause()
        RtcManager.getInstance().stopPreview()
        val map = mutableMapOf<String, Long>().apply {
            put("stay_duration", stayDuration)
        }
        AnalyticsTracker.trackEvent("left_match_page", map)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun initData() {
    }

    override fun initViewBinding(view: View?) {
        view?.let {
            binding = FragmentMatchReviewBinding.bind(it)
        }
    }

    /**
     * Runs on every resume, so the camera is set up again and match_page is logged to each tracker
     * that is not null.
     */
    override fun onResume() {
        super.onResume()
        openCamera()
        AnalyticsTracker.thinkingAnalytics?.track("match_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("match_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("match_page", null)
    }


    override fun createPresenter(): MatchingPresenter? {
        return initPresenter(MatchingPresenter::class.java)
    }

    /**
     * The pay source and the start_match events happen on every tap, even when the gender check
     * ends up routing nowhere.
     */
    private fun startMatch() {


        setPaySource()
        AnalyticsTracker.thinkingAnalytics?.track("start_match", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("start_match", null)
        AnalyticsTracker.appEventsLogger?.logEvent("start_match", null)
        when (currentGender.lowercase()) {
            // Matching with a chosen gender is for VIP users only
            "male", "female" -> {
                if (UserSession.getInstance().isVip) {
                    startSearching()
                } else {
                    showVipDialog()
                }
            }
            "both" -> {
                startSearching()
            }
        }

    }


    private fun setPaySource() {
        // apply changes the shared payEventValue object in place and returns that same object, so
        // the assignment stores the same instance back.
        val payEvent = payEventValue.apply {
            order_source = "match_female"
        }
        payEventValue = payEvent
    }


    /**
     * Routes only while the fragment has a context; the bundle's source value goes to DialogRouter
     * along with the route id.
     */
    private fun showVipDialog() {
        context?.let {
            val bundle = Bundle()
            bundle.putInt("source", 14)
            DialogRouter.route(bundle, "8001")
        }
    }

    private fun startSearching() {
        context?.let {
            MatchSearchingActivity.start(it)
        }
    }

    companion object {
        private var isMatching: Boolean = false
    }
}
