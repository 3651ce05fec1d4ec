package com.cb.main

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.loginui.LoginsActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.storeui.coin.DiamondsActivity
import com.cb.storeui.pay.PaymentActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app on a phone of 360 x 740 dp, drawn with native graphics and followed by touch from the start:
 * every control that a shown screen or dialog listens to has a size, lies on the screen and takes a
 * touch at its centre.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    private fun rect(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }
        .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun name(view: View) = (if (view.id > 0) view.resources.getResourceEntryName(view.id) else "")
        .ifEmpty { view.javaClass.simpleName } + " " + rect(view).toShortString()

    /** Sends [actions] to the window of [view] at its centre, as a finger does. */
    private fun touch(view: View, vararg actions: Int) {
        val at = rect(view)
        val down = SystemClock.uptimeMillis()
        actions.forEachIndexed { i, action ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 60L * i, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
    }

    /** The view that a touch at the centre of [view] reaches, as the window dispatches it. */
    private fun touched(view: View): View? {
        val root = view.rootView
        touch(view, MotionEvent.ACTION_DOWN)
        val target = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
        var reached: View? = null
        var group: View? = root
        while (group is ViewGroup) {
            val next = target.get(group) ?: break
            group = next.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(next) as View
            reached = group
        }
        touch(view, MotionEvent.ACTION_CANCEL)
        return reached
    }

    private fun isInside(view: View?, container: View): Boolean =
        generateSequence(view as Any?) { (it as? View)?.parent }.any { it === container }

    /** The controls of [root] that are shown: in a list or pager, those whose centre is in sight. */
    private fun controls(root: View): List<Pair<View, Boolean>> {
        val found = mutableListOf<Pair<View, Boolean>>()
        fun walk(view: View, inList: Boolean) {
            if (!view.isShown) return
            val sight = Rect()
            val inSight = view.getGlobalVisibleRect(sight) && sight.contains(rect(view).centerX(), rect(view).centerY())
            if (view.hasOnClickListeners() && (!inList || inSight)) found += view to inList
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val scrolls = view is RecyclerView || view is ViewPager2 || view.canScrollVertically(1) || view.canScrollHorizontally(1)
                if (scrolls && !Rect(0, 0, view.width, view.height).contains(child.left + child.width / 2 - view.scrollX, child.top + child.height / 2 - view.scrollY)) continue
                walk(child, inList || scrolls)
            }
        }
        walk(root, false)
        return found
    }

    /** Each control of [root]: not 0 px, on the screen (unless in a list that scrolls) and reached by a touch. */
    private fun assertUsable(root: View) {
        val metrics = root.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        for ((control, inList) in controls(root)) {
            assertTrue("${name(control)} is 0 px", control.width > 0 && control.height > 0)
            if (!inList) assertTrue("${name(control)} is off the screen", screen.contains(rect(control)))
            val reached = touched(control)
            assertTrue("${name(control)} is covered by ${reached?.let { name(it) }}", isInside(reached, control))
        }
    }

    /** Checks the screen or dialog that holds [view], then taps [view] by touch at its centre. */
    private fun tap(view: View) {
        assertUsable(view.rootView)
        touch(view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        AppRunner.run(2000)
    }

    private fun <T : Activity> opened(cls: Class<T>): T = AppRunner.started(cls).also { AppRunner.run(2000) }

    @Test
    fun theSignInScreenTheTabsAndTheScreensTheyOpenAreUsableByTouch() {
        val login = Robolectric.buildActivity(LoginsActivity::class.java).setup().get()
        AppRunner.run(1000)
        assertUsable(login.window.decorView)

        val main = AppRunner.startOn("screen-walk")
        // The dialogs that the start opens over the main screen: the terms (ticked and agreed), an anchor's say-hi.
        main.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { dialog ->
            val view = dialog.requireDialog().window!!.decorView
            listOf(R.id.iv_check, R.id.tv_confirm, R.id.ivClose).mapNotNull { view.findViewById<View>(it) }.forEach(::tap)
        }
        tap(main.findViewById<View>(R.id.rl_home)!!)
        tap(main.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0))
        assertUsable(opened(AnchorProfileActivity::class.java).window.decorView)
        tap(main.findViewById<View>(R.id.rl_discover)!!)
        tap(main.findViewById<View>(R.id.rl_message)!!)
        tap(main.findViewById<View>(R.id.rl_mine)!!)
        tap(main.findViewById<View>(R.id.rl_setting)!!)
        assertUsable(opened(SettingActivity::class.java).window.decorView)
        tap(main.findViewById<View>(R.id.rl_my_coins)!!)
        val products = opened(DiamondsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)!!
        tap(products.getChildAt(1))
        assertUsable(opened(PaymentActivity::class.java).window.decorView)
    }
}
