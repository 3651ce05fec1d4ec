/*
 * Holds a lazily created UserActivityApi service and defines no request methods of its own.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.UserActivityApi
import net.ApiClient
import net.RequestExecutor

class NewUserModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    val userService by lazy {
        ApiClient.getInstance().createService(
            UserActivityApi::class.java)
    }

}
