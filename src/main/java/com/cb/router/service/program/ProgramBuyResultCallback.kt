/*
 * Purchase result: success gives the peer id and the bought ProgramList, and failure gives a
 * nullable message.
 */
package com.cb.router.service.program

import com.net.httpworker.entity.ProgramList

interface ProgramBuyResultCallback {
    fun onBuySuccess(peerId: String, programSlits: ProgramList)
    fun onBuyFailure(msg: String?)
}
