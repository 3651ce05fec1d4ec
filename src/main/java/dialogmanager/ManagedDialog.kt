package dialogmanager

import android.content.Context
import android.os.Bundle

/**
 * A dialog DialogManager can queue: named by [getTagName]; when [unique] is true, only one
 * request with that tag is kept per controller.
 */
interface ManagedDialog {
    fun getTagName(): String

    fun unique(): Boolean

    fun showDialog(context: Context?, bundle: Bundle?)
}
