/*
 * Adapts the crop library's image-loading interface to Glide. One overload draws a URL string
 * straight into an ImageView. The other decodes a Uri into a Bitmap capped at the given size and
 * passes it to a callback through GlideBitmapTarget: the bitmap on success, null on failure.
 */
package activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.liulishuo.okdownload.OkDownloadProvider

class GlideImageEngine: UCropImageEngine {

    override fun loadImage(context: Context?, str: String?, imageView: ImageView?) {
        // When any argument is null or the string is empty, no request starts and the view keeps
        // its current image.
        if (context != null && imageView != null && str != null && str.isNotEmpty()) {
            Glide.with(context).load(str).into(imageView)
        }
    }

    override fun loadImage(
        context: Context?,
        uri: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap>?
    ) {
        // The size passed here comes from the maxWidth and maxHeight parameters, and the given
        // context is unused.
        Glide.with(OkDownloadProvider.context)
            .asBitmap()
            .override(maxWidth, maxHeight)
            .load(uri)
            .into(GlideBitmapTarget(call))
    }

    /**
     * onLoadCleared does nothing, so the listener is not told when Glide releases the bitmap.
     */
    class GlideBitmapTarget(val listener: UCropImageEngine.OnCallbackListener<Bitmap>?) : CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onCall(null)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            listener?.onCall(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

    }
}
