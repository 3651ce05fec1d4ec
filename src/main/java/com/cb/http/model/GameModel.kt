package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.GameApi
import net.ApiClient
import net.RequestExecutor

class GameModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {
    /**
     * Built lazily, on first access rather than at construction.
     */
    private val service by lazy { ApiClient.getInstance().createService(GameApi::class.java) }
}
