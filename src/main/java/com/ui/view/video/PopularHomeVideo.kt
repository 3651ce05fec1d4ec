/*
 * Customizes the GSY standard player for a home-feed video. A cover image stays visible until the
 * render surface shows frames, taps only toggle the start button, double taps and the normal-state
 * UI change do nothing, and the mobile-network dialog is skipped. When the player is copied into a
 * fullscreen window, the copy receives the cover. The cover is prefetched through OkHttp when the
 * proxy URL starts with http and loaded with Glide using placeholderId; without a cover URL, a
 * nonzero fallbackImageId resource is shown instead. The OkHttp client and proxy are created
 * lazily for each instance.
 */
package com.ui.view.video

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.ui.view.R
import httpcallback.EmptyCallback
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import okhttp3.OkHttpClient
import okhttp3.Request
import videocache.ProxyCache
import videoproxy.HttpProxyHelper
import java.util.concurrent.TimeUnit

/**
 * 首页视频播放控件
 */
 open class PopularHomeVideo : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Bound in init from the thumbImage and loading views of home_video_cover, and null until init
     * runs.
     */
    protected var coverImage: ImageView? = null
    protected var loadingView: LinearLayout? = null

    /**
     * Zero means no fallback; only a nonzero value is applied to the fullscreen copy, and only
     * when coverUrl is null.
     */
    var fallbackImageId: Int = 0
    private var coverUrl: String? = null
    private var placeholderId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.home_video_cover
    }

    override fun init(context: Context?) {
        super.init(context)
        coverImage = findViewById(R.id.thumbImage)
        loadingView = findViewById(R.id.loading)

        // 初始、普通及出错状态下显示封面
        if (mThumbImageViewLayout != null &&
            (mCurrentState == -1 ||
                    mCurrentState == CURRENT_STATE_NORMAL ||
                    mCurrentState == 7)
        ) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Requests to hide or remove the cover layout are dropped, so base-class state changes
        // cannot hide it. The cover disappears only where its visibility is assigned directly, as
        // in the surface callbacks.
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    private var proxy: ProxyCache? = null

    private var client: OkHttpClient? = null

    private fun getClient(): OkHttpClient {
        // Built once for each player instance, with a 20 s connect timeout, 30 s read and write
        // timeouts, and retry on connection failure.
        if (client == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build()
        }
        return client!!
    }

    private fun getProxy(): ProxyCache {
        // Created on first use from mContext and cached in proxy.
        return proxy ?: HttpProxyHelper.createProxy(mContext, null).also {
            proxy = it
        }
    }

    protected override fun touchDoubleUp(event: MotionEvent) {
        // 不响应双击
    }

    protected override fun changeUiToNormal() {
        // 保持当前界面不变
    }

    protected override fun changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow")
        setViewShowState(loadingView, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
        // 更新开始播放按钮
        updateStartImage()
    }


    override fun showWifiDialog() {
        // Skips the dialog and starts playback at once.
        startPlayLogic()
    }

    override fun prepareVideo() {
        super.prepareVideo()
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog("Sample startAfterPrepared")
    }

    override fun startPlayLogic() {
        // The loading view is shown before playback starts and hidden again in
        // changeUiToPlayingShow.
        setViewShowState(loadingView, View.VISIBLE)
        super.startPlayLogic()
    }

    public override fun onSurfaceAvailable(surface: Surface) {
        super.onSurfaceAvailable(surface)
        // With the TEXTURE render type, the cover is left for onSurfaceUpdated, which hides it
        // whatever the render type.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun onClickUiToggle(e: MotionEvent) {
        // 只切换开始按钮的显示状态
        if (mStartButton != null) {
            if (mStartButton.visibility == View.VISIBLE) {
                setViewShowState(mStartButton, View.INVISIBLE)
            } else {
                setViewShowState(mStartButton, View.VISIBLE)
            }
        }
    }

    override fun showSmallVideo(
        size: Point,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val sampleVideo = super.showSmallVideo(size, actionBar, statusBar) as PopularHomeVideo
        // The small-window copy has its start button hidden and cleared, which makes
        // onClickUiToggle do nothing on it.
        sampleVideo.mStartButton.visibility = View.GONE
        sampleVideo.mStartButton = null
        return sampleVideo
    }

    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        // Both casts throw ClassCastException unless both source and copy are PopularHomeVideo.
        // Only mShowFullAnimation is copied beyond what the base class copies.
        val sf = from as PopularHomeVideo
        val st = to as PopularHomeVideo
        st.mShowFullAnimation = sf.mShowFullAnimation
    }

    override fun startWindowFullscreen(
        context: Context,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        val video = gsyBaseVideoPlayer as PopularHomeVideo
        coverUrl?.let { url ->
            val defaultImage = placeholderId
            // 提供预缓存功能
            val proxyUrl = video.getProxy().getProxyUrl(url)
            // The prefetch requests the original url, not proxyUrl, with an empty callback. A
            // failure while building the request, such as a malformed url, is printed, and the
            // cover is still loaded.
            if (proxyUrl.startsWith("http")) {
                try {
                    val httpRequest: Request.Builder = Request.Builder()
                        .url(url)
                        .get()
                    val request = httpRequest.build()
                    video.getClient().newCall(request).enqueue(EmptyCallback())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (video.coverImage != null) {
                // The URL and placeholder are copied to the fullscreen player only when it has a
                // cover view.
                video.coverUrl = url
                video.placeholderId = defaultImage
                val context = video.context
                val popularHome = video.coverImage
                val options = ImageRequestOptions.placeholderOf(defaultImage)
                    .error(defaultImage)
                // The options are stored in the shared GlideOptionsHolder and read back for the
                // load; Glide errors are printed, not thrown.
                GlideOptionsHolder.options = options
                if (context != null && popularHome != null) {
                    try {
                        if (options == null) {
                            Glide.with(context).load(url).into(popularHome)
                        } else {
                            Glide.with(context).load(url).apply(GlideOptionsHolder.options!!).into(popularHome)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } ?: fallbackImageId.takeIf { it != 0 }?.let { default ->
            val fallbackImage = placeholderId
            // Runs only when coverUrl is null and fallbackImageId is nonzero. The copy receives
            // the fallback id and placeholderId and shows the fallback resource directly.
            video.coverImage?.let {
                video.fallbackImageId = default
                video.placeholderId = fallbackImage
                it.setImageResource(default)
            }
        }
        return gsyBaseVideoPlayer
    }


}
