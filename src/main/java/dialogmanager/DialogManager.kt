package dialogmanager

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Keeps the dialog requests of each activity controller and shows each request on its activity;
 * a unique dialog whose tag is already requested for that controller is not shown again.
 */
class DialogManager private constructor() {

    companion object {
        private val single by lazy { DialogManager() }

        @JvmStatic
        fun getInstance(): DialogManager = single
    }

    private val requests = LinkedHashMap<Class<*>, MutableList<ManagedDialog>>()

    fun addDialog(dialog: ManagedDialog, controller: ActivityController) {
        val list = requests.getOrPut(controller.controllerClass) { mutableListOf() }
        if (dialog.unique() && list.any { it.getTagName() == dialog.getTagName() }) {
            return
        }
        list.add(dialog)
        dialog.showDialog(controller as? Context, (dialog as? Fragment)?.arguments)
    }

    fun removeRequestController(controllerClass: Class<*>) {
        requests.remove(controllerClass)
    }

    fun destroy() {
        requests.clear()
    }
}
