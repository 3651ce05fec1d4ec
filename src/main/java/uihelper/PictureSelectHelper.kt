package uihelper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.engine.CompressFileEngine
import imageloader.GlideEngine
import java.io.File

/**
 * Opens the picture picker of the chat (no cropping): what to pick (mediaType, PictureSelector's
 * 0 all, 1 images, 2 videos), how many, with or without the camera tile, gifs and the tick box.
 * The result comes back to [activity] as request PictureConfig.CHOOSE_REQUEST (188). With
 * [imageCompress], picked images are re-encoded as JPEG at [compressQuality] into the cache.
 */
class PictureSelectHelper {
    var activity: Activity? = null
    var mediaType = 0
    var imageCompress = false
    var hasCamera = true
    var checkBox = true
    var maxSelect = 1
    var compressQuality = 80
    var gif = false

    fun show() {
        val activity = activity ?: return
        val model = PictureSelector.create(activity)
            .openGallery(mediaType)
            .setImageEngine(GlideEngine.create())
            .setMaxSelectNum(maxSelect)
            .isDisplayCamera(hasCamera)
            .isGif(gif)
            .isDirectReturnSingle(!checkBox)
        if (imageCompress) model.setCompressEngine(jpegCompressEngine())
        model.forResult(PictureConfig.CHOOSE_REQUEST)
    }

    private fun jpegCompressEngine() = CompressFileEngine { context, sources, call ->
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        for (uri in sources) {
            val src = uri.toString()
            val out = try {
                val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                bitmap?.let {
                    val file = File(dir, "${System.currentTimeMillis()}_${src.hashCode().toUInt()}.jpg")
                    file.outputStream().use { stream -> it.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream) }
                    file.absolutePath
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            call?.onCallback(src, out)
        }
    }
}
