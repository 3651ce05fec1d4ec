/*
 * Builds the sheet's whole view in code: an equal-width cancel and confirm row above a DatePicker.
 * The base class's other hooks are left empty.
 */
package dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.click.listener.DialogCloseClickListener
import app.ui.click.DatePickClickListener
import com.cb.base.dialog.BaseBottomDialog
import com.cb.mineui.R
import com.ycuwq.datepicker.date.DatePicker

/**
 * Bottom sheet with year, month and day wheels. Cancel closes it; confirm hands the picked date to
 * [listener] (the profile's ProfileBirthdayListener, see DatePickClickListener 2).
 */
class BirthdayPickerDialog : BaseBottomDialog() {

    var listener: Any? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val picker = DatePicker(context)
        val cancel = TextView(context)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener(DialogCloseClickListener(this, 18))
        val confirm = TextView(context)
        confirm.setText(R.string.confirm)
        confirm.gravity = Gravity.END
        // The confirm listener gets both the dialog and the picker, so it can read the wheels when
        // tapped.
        confirm.setOnClickListener(DatePickClickListener(2, this, picker))
        val buttons = LinearLayout(context)
        // With zero width and weight 1, the two buttons split the row evenly; confirm's END
        // gravity pushes its text to the right.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(buttons)
        root.addView(picker)
        return root
    }

    /**
     * Nothing to read or set up here, because getRootView already builds and wires every view.
     */
    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(rootView: View?) {
    }

    override fun initData() {
    }
}
