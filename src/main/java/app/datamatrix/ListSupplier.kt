/*
 * Supplies a new empty ArrayList on each construct call, and sets
 * DeviceInfoHelper.thirdFeatureEnabled when a feature check completes with true; LIST_SUPPLIER
 * holds one shared instance.
 */
package app.datamatrix

import com.facebook.internal.FeatureManager
import factory.ObjectFactory
import java.util.ArrayList

/**
 * A factory that returns an [ArrayList].
 */
class ListSupplier : FeatureManager.Callback, ObjectFactory {

    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    override fun onCompleted(z: Boolean) {
        if (z) {
            DeviceInfoHelper.thirdFeatureEnabled = true
        }
    }

    companion object {
        @JvmField
        val LIST_SUPPLIER = ListSupplier()
    }
}
