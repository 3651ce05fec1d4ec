package effect

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View

/**
 * A blur over a video view, of the given radius in pixels. Drawn by the system on Android 12 and
 * later; earlier versions show the view unblurred.
 */
class BlurEffect(private val radius: Float = 25f) {

    fun applyTo(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
        }
    }
}
