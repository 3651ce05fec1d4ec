package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.IndexApi
import net.ApiClient
import net.RequestExecutor

class CommonModel(var lifecycle: Lifecycle? = null): RequestExecutor() {

    /**
     * Public and created lazily, on first access.
     */
    val commonService by lazy { ApiClient.getInstance().createService(IndexApi::class.java) }

}
