/*
 * Program ordering callbacks: success with the anchor id and program, failure with an optional
 * message, and the program list.
 */
package app.program.contract

import com.net.httpworker.entity.ProgramList
import binder.ActivityBinder

interface OrderCallback : ActivityBinder {
    fun onPlaceOrderSuccess(anchorId: String, programList: ProgramList)
    fun onPlaceOrderFailure(msg: String?)
    fun onProgramList(list: List<ProgramList>?)
}
