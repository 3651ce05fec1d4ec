/*
 * Calls the private-resource endpoints of AnchorResourceApi to list, unlock, like and mark
 * resources as looked at. Each method puts its arguments into RequestParams under snake_case keys
 * and subscribes with the current lifecycle. The list and unlock calls report to the caller's
 * observer. likeResource and lookResource pass null and leave the answer unread.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.AnchorResourceApi
import com.net.httpworker.entity.anchor.PrivateMediaAnchorResponse
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

class AnchorModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    private val service by lazy {
        ApiClient.getInstance().createService(
            AnchorResourceApi::class.java
        )
    }

    /**
     * page is passed straight through, so the caller tracks paging.
     */
    fun getPrivateMediaAnchors(page: Int, resourceType: Int, listener: ResponseObserver<PrivateMediaAnchorResponse>?) {
        val params = RequestParams()
        params.put(page, "page")
        params.put(resourceType, "resource_type")

        val observable = service.getResourceList(params.build())
        subscribeWithCallback(observable, lifecycle, listener)
    }

    /**
     * Unlocks one private resource (resourceType 1 photo, 2 video) of an anchor.
     */
    fun unlockResource(anchorId: Int, resourceId: Int, resourceType: Int, callback: ResponseObserver<Any>?) {
        val params = RequestParams()
        params.put(anchorId, "anchor_id")
        params.put(resourceId, "resource_id")
        params.put(resourceType, "resource_type")
        // All three fields go into one request, and the observer is typed Any.
        subscribeWithCallback(service.unlockResource(params.build()), lifecycle, callback)
    }

    /** Likes (or, with like false, unlikes) one private resource; the answer is not read. */
    fun likeResource(resourceId: Int, like: Boolean) {
        val params = RequestParams()
        params.put(resourceId, "resource_id")
        // One resource_id set serves both branches; like picks likeResource, otherwise
        // cancelLikeResource, and build() runs only in the branch taken.
        val observable = if (like) service.likeResource(params.build()) else service.cancelLikeResource(params.build())
        subscribeWithCallback(observable, lifecycle, null)
    }

    /** Reports that a private resource was looked at; the answer is not read. */
    fun lookResource(resourceId: Int) {
        val params = RequestParams()
        params.put(resourceId, "resource_id")
        // Sent through lockResourceInfo with a null observer.
        subscribeWithCallback(service.lockResourceInfo(params.build()), lifecycle, null)
    }
}
