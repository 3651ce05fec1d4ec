/*
 * Fetches an anchor's program list and submits program orders through ProgramApi. Unlike the other
 * repos here, it does not extend LifecycleTransformers. Each request is passed through b_2.d and
 * then subscribed by the caller's observer, with no lifecycle binding.
 */
package com.cb.http.repository

import android.support.v4.media.b_2
import api.ProgramApi
import com.net.httpworker.entity.ProgramList
import net.ApiClient
import net.ResponseObserver
import request.RequestParams

/**
 * 功能说明 节目相关接口联网管理类
 */
object ProgramRepo {
    private val service: ProgramApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(ProgramApi::class.java)
    }


    fun fetchProgramList(anchorId: Int, responseStreamObserver: ResponseObserver<ProgramList>){
        val requestParams = RequestParams()
        requestParams.put(anchorId, "anchor_id")
        // Because of the safe calls, if the service returns null nothing is subscribed and the
        // observer is never called.
        service.getProgramGuides(requestParams.build())
            ?.let { b_2.d(it) }?.subscribe(responseStreamObserver)
    }

    /**
     * Sends all five fields to addProgramOrderN, for example program 5, anchor 9 and 100 diamonds;
     * unlike placeProgramOrder, it also carries project.
     */
    fun reportProgramReward(
        program_id: Int,
        anchor_id: Int,
        diamonds: Int,
        point_type: String,
        project: String,
        responseStreamObserver: ResponseObserver<Any>
    ){
        val requestParams = RequestParams()
        requestParams.put(program_id, "program_id")
        requestParams.put(anchor_id, "anchor_id")
        requestParams.put(diamonds, "diamonds")
        requestParams.put(point_type, "point_type")
        requestParams.put(project, "project")
        service.addProgramOrderN(requestParams.build())
            ?.let { b_2.d(it) }
            ?.subscribe(responseStreamObserver)
    }

    /**
     * Books a program (/v1/user/program/add_order), without the project field of add_order_n.
     */
    fun placeProgramOrder(
        program_id: Int,
        anchor_id: Int,
        diamonds: Int,
        point_type: String,
        responseStreamObserver: ResponseObserver<Any>
    ){
        // Builds the same four fields as reportProgramReward, without project.
        val requestParams = RequestParams()
        requestParams.put(program_id, "program_id")
        requestParams.put(anchor_id, "anchor_id")
        requestParams.put(diamonds, "diamonds")
        requestParams.put(point_type, "point_type")
        service.addProgramOrder(requestParams.build())
            ?.let { b_2.d(it) }
            ?.subscribe(responseStreamObserver)
    }
}
