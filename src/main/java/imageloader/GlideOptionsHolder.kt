package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 加载入口: holds the RequestOptions that the next load applies, and loads a url into an
 * ImageView with an optional placeholder.
 */
object GlideOptionsHolder {

    /**
     * Options for the next loads; callers set it (null = plain load) and apply it themselves or
     * through [loadWithOptions].
     */
    @JvmField
    var options: RequestOptions? = null

    /**
     * Loads url into imageView; a placeholder of 0 means none. Nothing happens without a context
     * or an image view.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, iv: ImageView?, placeholder: Int = 0) {
        if (context == null || iv == null) return
        val request = Glide.with(context).load(url)
        if (placeholder != 0) {
            request.apply(RequestOptions.placeholderOf(placeholder).error(placeholder)).into(iv)
        } else {
            request.into(iv)
        }
    }

    /**
     * Loads url into imageView with the held [options], or plainly when none are set.
     */
    @JvmStatic
    fun loadWithOptions(context: Context?, url: String?, iv: ImageView?) {
        if (context == null || iv == null) return
        val holder = options
        if (holder == null) {
            Glide.with(context).load(url).into(iv)
        } else {
            Glide.with(context).load(url).apply(holder).into(iv)
        }
    }

    /**
     * Loads a country flag.
     */
    @JvmStatic
    fun loadCountryIcon(context: Context?, url: String?, iv: ImageView?) {
        if (context == null || iv == null) return
        Glide.with(context).load(url).into(iv)
    }
}
