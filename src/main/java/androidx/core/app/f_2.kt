package androidx.core.app

import android.widget.ProgressBar

/**
 * The app's progress helper (an R8 outline filed under this package by the build).
 */
object f_2 {
    /** Moves [bar] to [progress] with animation. */
    @JvmStatic
    fun g(bar: ProgressBar?, progress: Int) {
        bar?.setProgress(progress, true)
    }
}
