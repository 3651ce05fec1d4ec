/*
 * Supplies a new empty ArrayDeque on each construct call, and sets
 * DeviceInfoHelper.secondFeatureEnabled when a feature check completes with true; DEQUE_SUPPLIER
 * holds one shared instance.
 */
package app.datamatrix

import com.facebook.internal.FeatureManager
import factory.ObjectFactory
import java.util.ArrayDeque

/**
 * A factory that returns an [ArrayDeque].
 */
class DequeSupplier : FeatureManager.Callback, ObjectFactory {

    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

    override fun onCompleted(z: Boolean) {
        if (z) {
            DeviceInfoHelper.secondFeatureEnabled = true
        }
    }

    companion object {
        @JvmField
        val DEQUE_SUPPLIER = DequeSupplier()
    }
}
