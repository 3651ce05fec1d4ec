/*
 * Marks crashed objects so isIgnored reports them later. When auto-logged app events are on, it
 * also passes the exception to the SDK analyzer and saves it as CrashShield instrument data.
 */
package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    val ignoredObjects: MutableSet<Any>

    init {
        // Weak keys let an ignored instance be collected once nothing else references it.
        ignoredObjects = Collections.newSetFromMap(WeakHashMap())
    }

    @JvmStatic
    fun isIgnored(instance: Any): Boolean {
        return ignoredObjects.contains(instance)
    }

    var enabled = false

    @JvmStatic
    fun handleCrash(instance: Any, exception: Throwable?) {
        // While disabled, the instance is not added to ignoredObjects either.
        if(!enabled) return
        ignoredObjects.add(instance)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(exception)
            val instrumentData =
                InstrumentData.Builder.build(exception, InstrumentData.Type.CrashShield)
            instrumentData.save()
        }
    }
}
