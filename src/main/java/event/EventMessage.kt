package event

/**
 * An EventBus message: an event [code] and its arguments.
 */
class EventMessage @JvmOverloads constructor(@JvmField var code: Int = 0, vararg args: Any?) {
    @JvmField
    var args: Array<out Any?> = args
}
