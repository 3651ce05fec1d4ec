package dialogmanager

/**
 * An activity whose queued dialogs DialogManager keeps under [controllerClass].
 */
interface ActivityController {
    val controllerClass: Class<*>
}
