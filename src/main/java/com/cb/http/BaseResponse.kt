/*
 * Gson-mapped response envelope holding a payload, a success flag, and error code and message.
 */
package com.cb.http

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    var data: T? = null

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("error_code")
    var errorCode: String = ""

    @SerializedName("error_message")
    var errorMsg: String = ""
}
