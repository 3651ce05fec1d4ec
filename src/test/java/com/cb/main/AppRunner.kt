package com.cb.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import android.provider.Settings
import com.cb.router.provider.SignServiceProvider
import com.cb.videocall.CommonCallManager
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.CallApi
import stubs.server.StubServer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/** Robolectric run as a device runs the app: the manifest's content providers (App Startup, the
 * Facebook SDK's) start before the Application, which Robolectric leaves out by default. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector()
    .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(ProvidersEnvironment::class.java))
    .build())

class ProvidersEnvironment @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk, @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>, plugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init { setInstallContentProviders(true) }
}

/**
 * Runs the app in Robolectric against the stand-in server: starts an activity, lets the main looper
 * and the app's background work run, and follows every activity the app starts until it settles.
 */
object AppRunner {
    /** One stand-in server for the whole run; the base-URL setting points at it. */
    val server: StubServer by lazy { StubServer.start(0) }

    fun pointAtServer() {
        // Each app start adds the store's 15 s product poller, which outlives that test's app in
        // this JVM and polls with a token the next start clears: earlier apps' schedulers are stopped.
        io.reactivex.schedulers.Schedulers.shutdown()
        io.reactivex.schedulers.Schedulers.start()
        AppConfig.base_url = server.baseUrl().removeSuffix("/") // the setting's form: the app adds "/v1/...", "/h5/..."
        AppConfig.socket_url = stubs.server.SocketApi.of(server).url()
        // ARouter keeps the context it was first started with; each test has its own application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** Runs the app for [millis] of its clock, or until [until] holds. */
    fun run(millis: Long, until: () -> Boolean = { false }) {
        var clock = 0L
        while (clock < millis && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            clock += 50
            Thread.sleep(50) // the server and the app's threads get real time too
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Ends the app's call and runs until the server has ended it too: the next test's start stops the
     * app's request threads, and a call the server still has going keeps its anchor busy for later tests.
     */
    fun hangUp() {
        CommonCallManager.instance.finishCall("test over", true)
        run(5000) {
            synchronized(server.state()) {
                server.state().calls.values.none { it.state == CallApi.CONNECTED || it.state == CallApi.RINGING && !it.anchorCalls }
            }
        }
    }

    /** Starts [intent] and follows the activities it starts; returns the one it settles on. */
    fun follow(intent: Intent, settleMillis: Long = 8000): Activity {
        var current: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
            .asSubclass(Activity::class.java), intent).setup().get()
        while (true) {
            var next: Intent? = null
            run(settleMillis) { nextStarted().also { next = it } != null }
            val started = next ?: return current
            current = Robolectric.buildActivity(Class.forName(started.component!!.className)
                .asSubclass(Activity::class.java), started).setup().get()
        }
    }

    private fun nextStarted(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component != null }

    /**
     * Starts the app from the splash as a first start on [device], its own ANDROID_ID: a guest account of its
     * own, that no earlier test's link holds. A test class shares its static state: the session keeps its
     * preferences (token, "day box shown") and the sign service its day box. The box is opened from its
     * button here, not by its one-time automatic opening.
     */
    fun startOn(device: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        UserSession.getInstance().prefs.putString("user_token", "")
        // Earlier tests' Home tabs keep ticking their box countdowns; with the flag unset they would open the box.
        UserSession.getInstance().prefs.putBoolean("day_box_show", true)
        SignServiceProvider.dismissDayBoxDialog()
        return follow(Intent(app, SplashActivity::class.java)) as MainActivity
    }

    /** The next activity the app starts within [millis], of [cls] when given (others started meanwhile are let go), or null. */
    fun startedIntent(cls: Class<*>? = null, millis: Long = 8000): Intent? {
        var intent: Intent? = null
        run(millis) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { cls == null || it.component?.className == cls.name }?.also { intent = it } != null
        }
        return intent
    }

    /** That activity, built and shown as the system shows a started one. */
    fun <T : Activity> started(cls: Class<T>, millis: Long = 8000): T =
        Robolectric.buildActivity(cls, startedIntent(cls, millis) ?: error("${cls.simpleName} not started")).setup().get()

    /** The next activity the app starts, whatever its class, built and shown. */
    fun started(millis: Long = 8000): Activity {
        val intent = startedIntent(null, millis) ?: error("no activity started")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    /** The texts of [view] and the text views in it, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen's name and the texts it shows, one view a line. */
    fun describe(activity: Activity): String {
        val out = StringBuilder("Screen: ${activity.javaClass.name}\n")
        fun walk(view: View, depth: Int) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) {
                out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(": ").append(view.text).append('\n')
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        return out.toString()
    }
}
