package app.pay

import com.cb.pay.WebviewPayActivity

/**
 * 充值中心的java桥接接口
 */
class WebviewPayJsBridge(activity: WebviewPayActivity) : JsBridge(activity)
