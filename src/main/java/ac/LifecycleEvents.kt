/*
 * A single stateless instance serves as an RxJava Function that, given the event a stream was
 * subscribed at, returns the event closing it.
 */
package ac

import com.trello.rxlifecycle3.OutsideLifecycleException
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.functions.Function

/**
 * For each activity event, the event that ends a stream subscribed at it.
 */
class LifecycleEvents private constructor() : Function<ActivityEvent, ActivityEvent> {
    companion object {
        @JvmField
        val INSTANCE = LifecycleEvents()
    }

    override fun apply(event: ActivityEvent): ActivityEvent = when (event) {
        ActivityEvent.CREATE -> ActivityEvent.DESTROY
        ActivityEvent.START -> ActivityEvent.STOP
        ActivityEvent.RESUME -> ActivityEvent.PAUSE
        // A stream subscribed while pausing ends at the following STOP.
        ActivityEvent.PAUSE -> ActivityEvent.STOP
        ActivityEvent.STOP -> ActivityEvent.DESTROY
        // Nothing follows DESTROY, so binding there throws.
        ActivityEvent.DESTROY -> throw OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.")
    }
}
