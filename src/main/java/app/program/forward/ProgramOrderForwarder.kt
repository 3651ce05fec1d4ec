/*
 * Adapts ProgramListDialog's order listener to a ProgramBuyResultCallback, forwarding success to
 * onBuySuccess and failure to onBuyFailure with the same arguments; with a null callback both
 * results are dropped.
 */
package app.program.forward

import com.cb.programkit.ProgramListDialog
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList

class ProgramOrderForwarder(val buyResultCallback: ProgramBuyResultCallback?) :
    ProgramListDialog.PlaceOrderListener {

    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        buyResultCallback?.onBuySuccess(anchorId, program)
    }

    override fun onPlaceOrderFailure(msg: String?) {
        buyResultCallback?.onBuyFailure(msg)
    }
}
