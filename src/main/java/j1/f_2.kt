package j1

import com.bumptech.glide.request.RequestOptions

/**
 * The app's image-option helper (an R8 outline).
 */
object f_2 {
    /** Options showing [placeholderResId] while loading. */
    @JvmStatic
    fun d(placeholderResId: Int): RequestOptions = RequestOptions().placeholder(placeholderResId)
}
