package app.validation

import android.view.View
import android.widget.TextView

/** The text a view shows, as InputTypeChecker reads it; "" for a view without text. */
object ViewTextReader {
    @JvmStatic
    fun readText(view: View?): String = (view as? TextView)?.text?.toString() ?: ""
}
