package servicelifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The lifecycle of a service (LifecycleService): it moves as the service dispatches each event. */
class LifecycleDispatcher(provider: LifecycleOwner) {

    private val registry = LifecycleRegistry(provider)

    val lifecycle: Lifecycle
        get() = registry

    fun dispatch(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
    }
}
