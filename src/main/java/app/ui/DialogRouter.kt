/*
 * Turns a string code and an optional Bundle into a call that shows one dialog on the activity at
 * the top of ActivityStack. route checks, in order, the stack's lock flag, that a current activity
 * exists, and the bundle's "isFilter" flag, and only then reads "source" and matches the title.
 * Depending on the code, the DialogProvider or MainServiceProvider call receives the source
 * number, the title itself, the bundle, or only the activity.
 */
package app.ui

import android.os.Bundle
import activity.ActivityStack
import com.cb.router.provider.DialogProvider
import com.cb.router.provider.MainServiceProvider

object DialogRouter {
    @JvmStatic
    fun route(bundle: Bundle?, title: String?) {
        // A locked stack stops all routing before the bundle is read at all.
        if (ActivityStack.instance.isLocked) return
        val currentActivity = ActivityStack.instance.currentActivity() ?: return
        // A bundle with "isFilter" set to true suppresses every dialog, while a null bundle or a
        // false value lets routing continue.
        if (bundle?.getBoolean("isFilter") == true) return
        // -1 is used only when the bundle itself is null; a bundle without a "source" key yields
        // 0, which is what Bundle.getInt returns for a missing key.
        val source = bundle?.getInt("source") ?: -1
        // An unmatched or null title does nothing, and so does a missing current activity; the
        // dialogs need one to show on.
        when (title) {
            "8001" -> DialogProvider.show8001(currentActivity, source, null)
            "8002" -> DialogProvider.show8002(currentActivity, source, null)
            "8003" -> DialogProvider.show8003(currentActivity)
            "8101" -> DialogProvider.show8101(currentActivity, source, null)
            "8201" -> DialogProvider.show8201(currentActivity)
            "8202" -> DialogProvider.show8202(currentActivity)
            "8203" -> DialogProvider.show8203(currentActivity, title, null)
            "8204" -> DialogProvider.show8204(currentActivity, title, null)
            "8205" -> DialogProvider.show8205(currentActivity, title, null)
            "8301" -> DialogProvider.show8301(currentActivity, source, null)
            "8302" -> DialogProvider.show8302(currentActivity, source, null)
            "8303" -> DialogProvider.show8303(currentActivity, source, null)
            "8401" -> DialogProvider.show8401(currentActivity, source, null)
            "8402" -> DialogProvider.show8402(currentActivity, source, null)
            "8501" -> DialogProvider.show8501(currentActivity, title, null)
            "8502" -> DialogProvider.show8502(currentActivity, title, null)
            "8503" -> DialogProvider.show8503(currentActivity, title, null)
            "8504" -> DialogProvider.show8504(currentActivity, title, null)
            "8601" -> DialogProvider.show8601(currentActivity, bundle ?: Bundle())
            "8602" -> DialogProvider.show8602(currentActivity)
            "8603" -> DialogProvider.show8603(currentActivity)
            "9001" -> DialogProvider.show9001(currentActivity, bundle)
            "9002" -> DialogProvider.show9002(currentActivity, bundle)
            "9003" -> DialogProvider.show9003(currentActivity, bundle)
            "9004" -> {
                // A null bundle is replaced by a new one so that "type" can be written; a caller's
                // bundle is changed in place and keeps type 9004 afterwards.
                val b = bundle ?: Bundle()
                b.putInt("type", 9004)
                DialogProvider.show9004(currentActivity, b)
            }
            "9005" -> {
                // Same as the 9004 case, but writes type 9005 into the caller's bundle or a new
                // one.
                val b = bundle ?: Bundle()
                b.putInt("type", 9005)
                DialogProvider.show9005(currentActivity, b)
            }
            "9007" -> DialogProvider.show9007(currentActivity, bundle)
            "9008" -> DialogProvider.show9008(currentActivity, bundle)
            "9009" -> DialogProvider.show9009(currentActivity, bundle)
            "9013" -> DialogProvider.show9013(currentActivity, bundle)
            "9014" -> DialogProvider.show9014(currentActivity, bundle)
            "9015" -> DialogProvider.show9015(currentActivity, bundle)
            "6015" -> MainServiceProvider.showRecommondAnchor(currentActivity, "call", null, "0")
        }
    }
}
