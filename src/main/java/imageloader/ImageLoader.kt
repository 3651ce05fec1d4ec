package imageloader

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads url into imageView with this context, applying options when given; nothing happens
 * without a context or an image view.
 */
fun Context?.loadImage(url: String?, imageView: ImageView?, options: RequestOptions? = null) {
    if (this == null || imageView == null) return
    val request = Glide.with(this).load(url)
    if (options != null) request.apply(options).into(imageView) else request.into(imageView)
}

/**
 * Loads url into this view.
 */
fun ImageView.load(url: String?) {
    Glide.with(context).load(url).into(this)
}

/**
 * Loads url into imageView with options, tied to this view's lifecycle.
 */
fun View.loadRes(url: String?, imageView: ImageView?, options: RequestOptions) {
    if (imageView == null) return
    Glide.with(this).load(url).apply(options).into(imageView)
}
