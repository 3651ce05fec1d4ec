package imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Loads url into this view blurred: radius is the blur radius, sampling the down-scaling factor
 * applied before blurring.
 */
fun ImageView.loadUrlBlur(url: String?, radius: Int, sampling: Int) {
    Glide.with(context).load(url)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
        .into(this)
}
