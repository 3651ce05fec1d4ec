package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the app's activities from ActivityLifecycleCallbacks (the Application registers
 * [instance]) and tells listeners when the app goes to the background or comes back.
 */
class ActivityStack : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmStatic
        val instance: ActivityStack by lazy { ActivityStack() }
    }

    /** Callbacks forwarded from the activity lifecycle. */
    interface ActivityListener {
        fun onCreate()
        fun onActivityStarted(activity: Activity?)
        fun onActivityResumed(activity: Activity?)
        fun onActivityDestroyed(activity: Activity?)
        fun onPause()
        fun onStop()
    }

    /** Told when the app as a whole goes to the background or comes back. */
    interface AppStateListener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    val lock = Any()

    /** Created activities, oldest first. Read under [lock]. */
    val activities: MutableList<Activity> = ArrayList()

    val lifecycleListeners: MutableList<ActivityListener> = ArrayList()

    private val appStateListeners: MutableList<AppStateListener> = ArrayList()

    private var resumed: Activity? = null
    private var startedCount = 0

    /** True while no activity of the app is started. */
    var isBackground = true
        private set

    /** When set, a ready splash ad is not shown. */
    var skipSplashShow = false

    /** While set, server-driven dialogs are not shown. */
    var isLocked = false

    /** The resumed activity, else the newest one. */
    fun currentActivity(): Activity? = resumed ?: synchronized(lock) { activities.lastOrNull() }

    fun addListener(listener: AppStateListener) {
        synchronized(appStateListeners) { if (!appStateListeners.contains(listener)) appStateListeners.add(listener) }
    }

    fun removeListener(listener: AppStateListener) {
        synchronized(appStateListeners) { appStateListeners.remove(listener) }
    }

    private fun listeners(): List<ActivityListener> = synchronized(lifecycleListeners) { ArrayList(lifecycleListeners) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(lock) { activities.add(activity) }
        listeners().forEach { it.onCreate() }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && isBackground) {
            isBackground = false
            synchronized(appStateListeners) { ArrayList(appStateListeners) }.forEach { it.onBecameForeground() }
        }
        listeners().forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
        listeners().forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
        listeners().forEach { it.onPause() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0 && !isBackground) {
            isBackground = true
            synchronized(appStateListeners) { ArrayList(appStateListeners) }.forEach { it.onBecameBackground() }
        }
        listeners().forEach { it.onStop() }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        synchronized(lock) { activities.remove(activity) }
        if (resumed === activity) resumed = null
        listeners().forEach { it.onActivityDestroyed(activity) }
    }
}
