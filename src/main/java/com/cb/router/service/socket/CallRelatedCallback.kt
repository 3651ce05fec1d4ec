/*
 * Call events sent to listeners registered on the socket service, each as a raw JSON string that
 * may be null.
 */
package com.cb.router.service.socket

interface CallRelatedCallback {
    fun onCallDeduction(json: String?)
    fun onFinishDeduction(json: String?)
    fun onTransferCall(json: String?)
    fun onHandupCallByServer(json: String?)
}
