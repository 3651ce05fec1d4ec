/*
 * Shows a game web page in a WebView and reports every URL to the server through GameModel before
 * loading it. initView injects the routed url, sets up the toolbar and orientation-dependent
 * system bars, and configures the WebView. initData then starts loading, but it needs url to have
 * been injected first. Every navigation the page attempts is sent back into visitUrl, so nothing
 * loads unless addUrl succeeds. EventBus events close the page on a MatchEvent unless a
 * recharge-success message arrived earlier, and analytics events mark opening, the close click and
 * destruction.
 */
package com.cb.gamekit

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.gamekit.databinding.ActivityNewGameWebBinding
import com.cb.http.BaseResponse
import com.cb.http.model.GameModel
import com.gyf.immersionbar.ImmersionBar

import event.EventMessage
import app.event.MatchEvent

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import binder.ActivityBinder

import analytics2.AnalyticsTracker

import net.ResponseObserver

import java.util.LinkedHashMap

@Route(path = "/game/web/activity")
class GameNewWebActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    /**
     * Stays null until initViewBinding runs; every use goes through safe calls, so earlier calls
     * do nothing.
     */
    private var viewBinding: ActivityNewGameWebBinding? = null
    /**
     * Created lazily on the first visitUrl call and tied to this activity's lifecycle.
     */
    private val gameModel: GameModel by lazy { GameModel(lifecycle) }
    /**
     * Set to true only by a code 9001 message and never reset, so after one recharge a MatchEvent
     * no longer closes the page.
     */
    private var isRecharge = false
    /**
     * Filled from the route's extras by ARouter.inject in initView.
     */
    @Autowired
    @JvmField
    var url: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_game_web
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityNewGameWebBinding.bind(it) }
    }

    override fun initData() {
        Log.d("GameNewWebActivity", "url====$url")
        // A null or empty url closes the page at once. Refresh also calls this method, so it
        // reloads the injected url rather than the page currently shown.
        if (!url.isNullOrEmpty()) {
            visitUrl(url!!)
        } else {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Must run before url is read below for analytics and later in initData.
        ARouter.getInstance().inject(this)
        toolBarTitle.text = getString(R.string.str_web_title)
        toolBarBackImage.setImageResource(R.drawable.ic_comm_close_gray)
        toolBarRightImage.setImageResource(R.drawable.ic_comm_refresh)
        toolBarBackImage.setOnClickListener { onCloseClick(this, it) }
        toolBarRightImage.setOnClickListener { onRefreshClick(this, it) }
        val newConfig = resources.configuration
        // Applies the starting orientation once; later rotations arrive through
        // onConfigurationChanged.
        listenerSceenOrientation(newConfig)
        initWebViewSetting()
        val params: MutableMap<String?, String?> = LinkedHashMap()
        // A null url is recorded as the text "null".
        params["url"] = url.toString()
        AnalyticsTracker.trackEvent("play_game_page", params)
    }

    private fun initWebViewSetting() {
        viewBinding?.webView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportZoom(true)
            allowFileAccess = true
            blockNetworkImage = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            builtInZoomControls = false
            domStorageEnabled = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
        }
        viewBinding?.webView?.webViewClient = object : WebViewClient() {

            // Both overloads cancel the WebView's own navigation by returning true and pass the
            // target to visitUrl. That way in-page links load only after the server accepts them.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                Log.i("GameNewWebActivity", "shouldOverrideUrlLoading 1=" + request.url)
                visitUrl(request.url.toString())
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Log.i("GameNewWebActivity", "shouldOverrideUrlLoading 2 =$url")
                visitUrl(url)
                return true
            }
        }
        viewBinding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The bar runs 10 points ahead of the reported progress, so 45 is shown as 55.
                    // The animated setter exists only from API 24.
                    viewBinding?.progressBar?.setProgress(newProgress + 10, true)
                } else {
                    viewBinding?.progressBar?.progress = newProgress + 10
                }
                // Once the page reports 100, the bar is hidden.
                if (newProgress >= 100) {
                    viewBinding?.progressBar?.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Replaces the fixed web title with the page's own title.
                toolBarTitle.text = title
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // No picker is opened here; returning true tells the WebView the app takes the
                // request.
                return true
            }
        }
    }

    // 监听横竖屏切换
    private fun listenerSceenOrientation(newConfig: Configuration) {
        // In landscape the content draws under the system bars and the toolbar is hidden; in
        // portrait the content fits the system windows and the toolbar is shown.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init()
            toolbar.visibility = View.GONE
        } else {
            ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init()
            toolbar.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Swallows the back key, so the close button is the only way out shown here.
        return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listenerSceenOrientation(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources before reporting how long the page stayed open.
        viewBinding?.webView?.destroy()
        val params: MutableMap<String?, String?> = LinkedHashMap()
        params["url"] = url.toString()
        params["stay_duration"] = pageExistTime.toString()
        AnalyticsTracker.trackEvent("left_play_game_page", params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: MatchEvent) {
        Log.d("TAG", "onReceiveEvent: ${event.type}")
        // Closes the game page unless a recharge succeeded while it was open.
        if (!isRecharge) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(activityEvent: EventMessage?) {
        if (activityEvent == null) return
        // Code 9001 means recharge succeeded. It sets the flag, then re-runs initData so the
        // original url is reported and loaded again.
        if (activityEvent.code == 9001) {
            // 充值成功
            isRecharge = true
            initData()
        }
    }

    /**
     * 访问游戏链接，先上报链接，成功后再加载
     */
    private fun visitUrl(url: String) {
        // Loads the page only for a non-null success response. A failed report or an error leaves
        // the WebView showing what it had.
        gameModel.addUrl(url, object : ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response != null && response.isSuccess) {
                    viewBinding?.webView?.loadUrl(url)
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }

    companion object {
        @JvmStatic
        fun onCloseClick(activity: GameNewWebActivity?, view: View?) {
            // Throws if activity is null. The url is read after finish(), which still works
            // because the object remains in memory.
            activity!!.finish()
            val params: MutableMap<String?, String?> = LinkedHashMap()
            params["url"] = activity.url.toString()
            AnalyticsTracker.trackEvent("play_game_leave_click", params)
        }

        @JvmStatic
        fun onRefreshClick(activity: GameNewWebActivity, view: View?) {
            // Re-reports and reloads the injected url.
            activity.initData()
        }
    }
}
