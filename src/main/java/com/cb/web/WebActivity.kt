/*
 * Displays a web page in a WebView for the route /web/activity, with its URL and flags taken from
 * the launch intent. initView injects those fields and configures the WebView. It then either
 * loads webUrl directly or, for a customer-service launch without a URL, first fetches the link
 * from UserRepo.configService. The WebViewClient keeps navigation inside the WebView except for
 * market links, and the WebChromeClient drives the progress bar and routes file inputs to an image
 * picker whose result returns through onActivityResult. Both back paths step through WebView
 * history before leaving, and a safe_center URL is reported to analytics on entry and exit.
 */
package com.cb.web

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.core.app.f_2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.web.databinding.ActivityWebBinding
import com.facebook.appevents.l_2
import com.net.httpworker.entity.ServiceData
import app.route.RouterHelper
import session.UserSession
import binder.ActivityBinder
import analytics2.AnalyticsTracker
import net.ResponseObserver
import request.RequestParams
import valvato.LifecycleTransformers
import app.webbridge.WebJsBridge

/**
 * web页面
 */
@Route(path = "/web/activity")
class WebActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {
    /**
     * Empty by default. Together with isCustomer, an empty value selects the server lookup path in
     * initView.
     */
    @JvmField
    @Autowired
    var webUrl: String=""

    @JvmField
    @Autowired
    var loadMethod = true

    @JvmField
    @Autowired
    var isCustomer: Boolean = false

    private lateinit var viewBinding: ActivityWebBinding
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending file-chooser callback from onShowFileChooser. It should get one onReceiveValue call,
     * with null when nothing was picked, and is cleared afterwards.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 注入路由参数
        RouterHelper.getInstance()
        RouterHelper.getInstance()
        // Autowiring runs first so that webUrl, loadMethod and isCustomer hold the intent's values
        // before anything below reads them.
        val autowiredService =
            RouterHelper.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        Log.i("[ WebActivity ]", "url: $webUrl,loadMethod:$loadMethod,isCustomer:$isCustomer")
        if (webUrl.contains("raffle")) toolbar.visibility = View.GONE
        // Settings and clients are installed before any loadUrl, so the first page already uses
        // them.
        initWebViewSetting()
        trackWebEnterEvent(webUrl)
        // A customer-service launch without a URL asks the server for the link; every other launch
        // loads webUrl exactly as given.
        if (isCustomer && TextUtils.isEmpty(webUrl)) {
            if (presenter != null) {
                val configService =
                    UserRepo.configService.getServiceHelp(RequestParams().build())
                        .compose(LifecycleTransformers.forActivity<BaseResponse<ServiceData>>(this))
                configService.subscribe(object : ResponseObserver<ServiceData>() {
                    override fun handleError(e: Throwable?) {
                    }

                    override fun handleResponse(serviceData: BaseResponse<ServiceData>?) {
                        // The link is used only when the response, its data and isSuccess are all
                        // present and true; errors and unsuccessful responses leave the page
                        // unchanged.
                        if (serviceData != null) {
                            if (serviceData.data != null) {
                                if (serviceData.isSuccess) {
                                    val link: String? = serviceData.data?.link
                                    // The link is saved under service_url before the emptiness
                                    // check, so an empty or null link is stored as well. An empty
                                    // link then closes the activity.
                                    UserSession.getInstance().prefs.putString("service_url", link)
                                    if (!TextUtils.isEmpty(link)) {
                                        loadWebUrl(link!!)
                                    } else {
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                })
            }
        } else {
            loadWebUrl(webUrl)
        }
        toolBarBackLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                l_2.r(this@WebActivity)
                // The toolbar back button walks the WebView history first and leaves the activity
                // only when no earlier page exists.
                if (!backWebview()) {
                    //结束当前活动
                    supportFinishAfterTransition()
                }
            }
        })
    }

    override fun initViewBinding(holder: View) {
        viewBinding = ActivityWebBinding.bind(holder)
    }

    override fun initData() {}

    /**
     * 后退webview
     *
     */
    private fun backWebview(): Boolean {
        // Returns true when a history step was taken, so callers skip their own finish or back
        // handling.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
            return true
        }
        return false
    }

    /**
     * 设置webview的相关信息
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        viewBinding.webView.settings.setSupportZoom(true)
        viewBinding.webView.settings.allowFileAccess = true// 设置可以访问文件
        viewBinding.webView.settings.blockNetworkImage = false// 是否阻止网络图像
        viewBinding.webView.settings.allowFileAccessFromFileURLs = false
        viewBinding.webView.settings.allowUniversalAccessFromFileURLs = false
        viewBinding.webView.settings.cacheMode =
            WebSettings.LOAD_DEFAULT// 使用默认缓存策略

        viewBinding.webView.settings.builtInZoomControls = false// 设置是否支持变焦

        // 开启DOM存储
        viewBinding.webView.settings.domStorageEnabled = true
        viewBinding.webView.settings.useWideViewPort = true  //将图片调整到适合webview的大小
        viewBinding.webView.settings.loadsImagesAutomatically = true
        viewBinding.webView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NORMAL
        viewBinding.webView.settings.loadWithOverviewMode = true  //缩放至屏幕的大小
        viewBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // WebJsBridge is reachable from page scripts under the name Bak on any page this WebView
        // loads.
        viewBinding.webView.addJavascriptInterface(WebJsBridge(this), "Bak")

        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Both overloads route URLs identically. The platform calls the request form where it
            // exists and the String form on older versions, so any change to one must be mirrored
            // in the other.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                if (request.url.toString().startsWith("market://details?")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(request.url.toString())
                    intent.setPackage("com.android.vending")
                    startActivity(intent)
                    finish()
                } else {
                    view.loadUrl(request.url.toString())
                }
                return true
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("market://details?")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.setPackage("com.android.vending")
                    startActivity(intent)
                    finish()
                } else {
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //标题
                if (!TextUtils.isEmpty(view.title))
                    toolBarTitle.text = view.title
            }
        }

        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress is shown 10 ahead of the page, so 0 becomes 10 and 50 becomes 60. On N
                // and later the value goes through f_2.g; otherwise it is set directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    f_2.g(viewBinding.progressBar, newProgress + 10)
                } else {
                    viewBinding.progressBar.progress = newProgress + 10
                }
                // Once hidden at 100, the bar stays hidden, because nothing in this activity makes
                // it visible again.
                if (newProgress >= 100) {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }

            //For Android >= 5.0
            //support the file selection
            override fun onShowFileChooser(
                webView: WebView,
                uploadFile: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true commits to answering uploadFile later, in onActivityResultAboveL.
                uploadMessageAboveL = uploadFile
                openImageChooserActivity()
                return true
            }
        }
    }

    /**
     * 加载网页
     */
    private fun loadWebUrl(url: String) {
        viewBinding.webView.loadUrl(url)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Ignores other request codes and proceeds only while a callback is waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return

        // results stays null for a cancelled or empty pick, which the WebView treats as no file
        // chosen.
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // A multi-select result becomes one Uri per clip item. If dataString is also
                    // present, the single Uri parsed from it replaces that list.
                    results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                }
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        // Cleared after answering, so the next file input starts with a fresh callback.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * 选择图片
     */
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_PICK, null)
            .apply { type = "image/*" }
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Returns early when neither callback is waiting.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return
            }
            val result = if (intent == null || resultCode != RESULT_OK)
                null
            else
                intent.data
            // The array callback takes priority. result is only consumed on the single-Uri
            // callback path.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    override fun onBackPressed() {
        // System back also steps through WebView history before the default handling finishes the
        // activity.
        if (backWebview()) return

        l_2.r(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        viewBinding.webView.destroy()
        super.onDestroy()
        // Uses the injected webUrl, not the page currently displayed, so the leave event depends
        // on the URL the activity was opened with.
        trackWebLeaveEvent(webUrl)
        l_2.q(this, viewBinding.webView)
        l_2.r(this)
    }

    override fun createPresenter(): BaseNoUIPresenter? {
        return super.createPresenter()
    }

    /**
     * 数据埋点 - 进入WEB页
     */
    private fun trackWebEnterEvent(url: String) {
        // This is a substring match, so any URL containing this fragment counts. Each tracker is
        // null-checked, so a missing tracker is simply skipped.
        if (url.contains("/new_h5/#/safe_center")) {
            AnalyticsTracker.thinkingAnalytics?.track("security_centre_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("security_centre_page", null)
            AnalyticsTracker.appEventsLogger?.logEvent("security_centre_page", null)
        }
    }

    /**
     * 数据埋点 - 离开WEB页
     */
    private fun trackWebLeaveEvent(url: String) {
        if (url.contains("/new_h5/#/safe_center")) {
            val params = HashMap<String, Any>()
            params["stay_duration"] = getStayDuration()
            AnalyticsTracker.trackEvent("left_security_centre_page", params)
        }
    }


    companion object {
        /**
         * 用户协议
         */
        const val TAG_USER_AGREEMENT = 100

        /**
         * 隐私政策
         */
        const val TAG_PRIVACY_POLICY = 101

        /**
         * VIP会员协议
         */
        const val TAG_VIP_AGREEMENT = 102

        /**
         * 意见反馈
         */
        const val TAG_FEEDBACK = 103

        /**
         * 社区
         */
        const val TAG_COMMUNITY = 104

        /**
         * 客服
         */
        const val TAG_CUSTOM_SERVICE = 105

        /**
         * 订单详情
         */
        const val TAG_ORDER_DETAIL = 107

        /**
         * Request code that links openImageChooserActivity to onActivityResult; results with any
         * other code are passed over.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }
}
