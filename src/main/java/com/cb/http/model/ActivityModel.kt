/*
 * Holds a lazily created ActivityBannerApi service and defines no request methods of its own.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.ActivityBannerApi
import net.ApiClient
import net.RequestExecutor

class ActivityModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {
    val bannerApi: Lazy<ActivityBannerApi> = lazy {
        ApiClient.getInstance().createService(ActivityBannerApi::class.java)
    }
}
