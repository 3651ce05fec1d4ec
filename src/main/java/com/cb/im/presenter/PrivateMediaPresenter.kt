/*
 * Loads pages of anchors with their private media through AnchorModel and hands each result to the
 * attached view. It also forwards look, like and unlike actions by the item's recurse_id. The two
 * public loaders differ only in the resource type they pass to loadAnchors.
 */
package com.cb.im.presenter

import app.anchor.view.PrivateMediaView
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AnchorModel
import com.net.httpworker.entity.anchor.PrivateMedia
import com.net.httpworker.entity.anchor.PrivateMediaAnchorResponse
import net.ResponseObserver

/**
 * The private photo (resource type 1) and video (type 2) channels: pages of anchors with their
 * media (/v1/anchor/resource_list_v2), likes and looks.
 */
class PrivateMediaPresenter : BaseUIPresenter<PrivateMediaView>() {
    /**
     * Created on first use and bound to this presenter's lifecycle.
     */
    private val model by lazy { AnchorModel(lifecycle) }

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getPrivatePhotoAnchor(page: Int) = loadAnchors(page, 1)

    fun getPrivateVideoAnchor(page: Int) = loadAnchors(page, 2)

    private fun loadAnchors(page: Int, resourceType: Int) {
        model.getPrivateMediaAnchors(page, resourceType, object : ResponseObserver<PrivateMediaAnchorResponse>(null) {
            override fun handleResponse(response: BaseResponse<PrivateMediaAnchorResponse>?) {
                // A failed response, a missing body or an error all reach the view as null; a
                // success gives a new mutable copy of list.
                if (response?.isSuccess == true) view?.onPrivateMediaData(response.data?.list?.toMutableList())
                else view?.onPrivateMediaData(null)
            }

            override fun handleError(e: Throwable?) {
                view?.onPrivateMediaData(null)
            }
        })
    }

    fun viewPrivateMedia(meta: PrivateMedia) = model.lookResource(meta.recurse_id)

    fun likePrivateMedia(meta: PrivateMedia) = model.likeResource(meta.recurse_id, true)

    fun unLikePrivateMedia(meta: PrivateMedia) = model.likeResource(meta.recurse_id, false)
}
