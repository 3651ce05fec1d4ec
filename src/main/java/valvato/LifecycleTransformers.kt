/*
 * Chooses the Rx transformer for a screen. It returns LifecycleBinder when the host can supply a
 * Lifecycle, and otherwise a transformer without lifecycle binding.
 */
package valvato

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.ObservableTransformer

open class LifecycleTransformers {
    companion object {

    @JvmStatic
    fun <T> forActivity(activity: Activity?): ObservableTransformer<T, T> {
        // Only an AppCompatActivity provides the lifecycle here. A plain Activity or null falls
        // back to DefaultSchedulerTransformer.
        return if (activity != null && activity is AppCompatActivity) {
            LifecycleBinder(activity.lifecycle)
        } else {
            DefaultSchedulerTransformer()
        }
    }

    @JvmStatic
    fun <T> forFragment(fragment: Fragment?): ObservableTransformer<T, T> {
        // A null fragment falls back to SchedulerTransformer instead.
        return if (fragment != null) {
            LifecycleBinder(fragment.lifecycle)
        } else {
            SchedulerTransformer()
        }
    }
    }
}
