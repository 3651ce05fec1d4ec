package config

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Base64
import com.cb.basics.LoadingDialog
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * App-wide settings (server address, app id and key, platform, app type), the shared loading
 * dialog and the call ring player.
 */
object AppConfig {

    /**
     * The server address without a trailing path, e.g. "http://127.0.0.1:8080". A setting: read from
     * the system property "base_url", or assigned before the first request; there is no built-in host.
     */
    @JvmStatic
    var base_url: String = System.getProperty("base_url") ?: ""

    /** The real-time link's WebSocket address (ISocketService.launch); a setting like base_url. */
    @JvmStatic
    var socket_url: String = System.getProperty("socket_url") ?: ""

    /** The ThinkingData project and its receiver; settings like base_url, empty when unset. */
    var thinkingAppId: String = System.getProperty("thinking_app_id") ?: ""
    var thinkingServerUrl: String = System.getProperty("thinking_server_url") ?: ""

    /** Base of the H5 pages; served by the same server. */
    @JvmStatic
    val h5Url: String
        get() = base_url

    /** Base that web banners' relative links are appended to. */
    @JvmStatic
    val WEB_URL_PREFIX: String
        get() = h5Url

    /** Suffix of the avatar fallback URL base_url/v1/user/avatar/{peer_id}/{suffix}. */
    @JvmStatic
    var avatarPathSuffix: String = ""

    /** The app id sent as app-id header and app_id parameter. */
    @JvmStatic
    var appId: Int = 1

    @JvmStatic
    var appKey: String = "app_key"

    /** 1 = Android. */
    @JvmStatic
    var platform: Int = 1

    /** 5 shows the Google and Facebook login buttons. */
    @JvmStatic
    var appType: Int = 5

    /** 4 is the test environment (ad debug logging and test devices). */
    @JvmStatic
    var envMode: Int = 0

    /** 4 selects the alternate build's ids. */
    @JvmStatic
    var appVariant: Int = 0

    @JvmStatic
    var shareLinkPrefix: String = ""

    @JvmStatic
    var shareTextPrefix: String = ""

    /**
     * A JWT (HS256, signed with appKey) carrying [payload], a JSON object; used as the guest
     * login's third_token.
     */
    @JvmStatic
    fun generateJwt(payload: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val header = Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".toByteArray(), flags)
        val body = Base64.encodeToString(payload.toByteArray(), flags)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(appKey.toByteArray(), "HmacSHA256"))
        val sign = Base64.encodeToString(mac.doFinal("$header.$body".toByteArray()), flags)
        return "$header.$body.$sign"
    }

    /** Text for the next loading dialog; null shows the default text. */
    @JvmStatic
    var loadingText: String? = null

    @JvmStatic
    var loadingDialog: LoadingDialog? = null

    @JvmStatic
    fun showLoading(context: Context?) {
        val text = loadingText
        hideLoading()
        val dialog = LoadingDialog()
        loadingDialog = dialog
        if (context != null && text != null) dialog.showDialog(context, text) else dialog.showDialog(context, null as Bundle?)
    }

    @JvmStatic
    fun hideLoading() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
        loadingText = null
    }

    /** The looping ring of an incoming or matched call. */
    lateinit var callRingPlayer: MediaPlayer

    @JvmStatic
    fun stopRing() {
        if (::callRingPlayer.isInitialized) callRingPlayer.release()
    }
}
