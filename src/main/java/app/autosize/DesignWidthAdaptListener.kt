/*
 * Before each AutoSize adaptation, sets the global design width to 640 dp in landscape and 360 dp
 * otherwise, so layouts scale against the width that matches the current orientation.
 */
package app.autosize

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

class DesignWidthAdaptListener : onAdaptListener {
    override fun onAdaptBefore(target: Any?, activity: Activity?) {
        // A null activity, resources or configuration compares as false, so the portrait value of
        // 360 is used.
        val isLandscape = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(640)
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(360)
        }
    }

    override fun onAdaptAfter(target: Any?, activity: Activity?) {}
}
