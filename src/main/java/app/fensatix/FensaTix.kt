package app.fensatix

import com.facebook.internal.instrument.InstrumentData
import app.datamatrix.FeatureFlags
import errorreport.ErrorHandler
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    val ignoredObjects: MutableSet<Any>

    init {
        ignoredObjects = Collections.newSetFromMap(WeakHashMap())
    }

    @JvmStatic
    fun isIgnored(instance: Any): Boolean {
        return ignoredObjects.contains(instance)
    }

    var enabled = false

    @JvmStatic
    fun handleCrash(instance: Any, exception: Throwable?) {
        if(!enabled) return
        ignoredObjects.add(instance)
        if (FeatureFlags.isEnabled()) {
            ErrorHandler.report(exception)
            val instrumentData =
                InstrumentData(exception, InstrumentData.Type.FensaTix)
            instrumentData.b()
        }
    }
}
