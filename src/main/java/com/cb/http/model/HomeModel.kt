/*
 * Builds the feed requests of AnchorListApi: the home list, the label- and language-filtered
 * lists, say-hi and random match. Each method either puts page, country or filter values into
 * RequestParams, or passes a ready RequestBody or the app id. It then subscribes with the current
 * lifecycle and the caller's observer. No state is kept between calls, so the caller tracks
 * paging.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.AnchorListApi
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.SayHiData
import config.AppConfig
import okhttp3.RequestBody
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import org.json.JSONArray
import request.RequestParams

class HomeModel(
    var lifecycle: Lifecycle? = null,
) : RequestExecutor() {

    val homeService by lazy {
        ApiClient.getInstance().createService(AnchorListApi::class.java)
    }

    /**
     * 获取首页列表数据
     */
    fun loadHome(page: Int, listener: ResponseObserver<AnchorListData>?, country_code: String) {
        val params = RequestParams()
        params.put(page, "page")
        // country_code goes out under the key user_country_code.
        params.put(country_code, "user_country_code")

        subscribeWithCallback(
            homeService.getAnchorCardList(params.build()),
            lifecycle,
            listener
        )
    }

    fun loadLabelList(
        page: Int,
        country_code: String,
        label_id: Int?,
        listener: ResponseObserver<AnchorListData>?,
    ) {
        val params = RequestParams()
        params.put(page, "page")
        // category is fixed at 1 in both filtered lists, and callers cannot change it.
        params.put(1, "category")
        params.put(country_code, "user_country_code")
        params.put(label_id, "label_id")
        subscribeWithCallback(
            homeService.getAnchorList(params.build()),
            lifecycle,
            listener
        )
    }

    fun loadLanguageList(
        page: Int,
        country_code: String,
        language_id: Int?,
        listener: ResponseObserver<AnchorListData>?,
    ) {
        val params = RequestParams()
        params.put(page, "page")
        params.put(1, "category")
        // Here country_code goes out as language_code and language_id as label_id, so the same
        // keys carry different values than in loadLabelList, and the request goes to
        // getAnchorListV4.
        params.put(country_code, "language_code")
        params.put(language_id, "label_id")
        subscribeWithCallback(
            homeService.getAnchorListV4(params.build()),
            lifecycle,
            listener
        )
    }

    /**
     * @param anchorIdList 主播ID列表
     */
    fun queryAnchors(
        anchorIdList: List<Int>,
        listener: ResponseObserver<Any>,
    ) {
        val params = RequestParams()
        // The ids are wrapped in a JSONArray so they go out as one array value under
        // anchor_id_list; for example, a list of 3 and 7 becomes [3,7], and an empty list becomes
        // [].
        params.put(JSONArray(anchorIdList), "anchor_id_list")
        subscribeWithCallback(
            homeService.sayHiDo(params.build()),
            lifecycle,
            listener
        )
    }

    /**
     * The new-user say-hi anchors (/v1/anchor/index/new_say_hi).
     */
    fun getSayHiList(listener: ResponseObserver<SayHiData>?) {
        subscribeWithCallback(homeService.getNewSayHi(RequestParams().build()), lifecycle, listener)
    }

    /**
     * The feed's language chips (/v1/index/languages).
     */
    fun getHomeLanguage(listener: ResponseObserver<CountryData>?) {
        // Passes the app id from AppConfig instead of a RequestParams body.
        subscribeWithCallback(homeService.getLanguageList(AppConfig.appId), lifecycle, listener)
    }

    /**
     * Random match: the anchors found for the user (/v1/constellation/start_constellation_list).
     */
    fun matchUser(params: RequestBody, listener: ResponseObserver<ConstellationUserList>?) {
        // params is a finished RequestBody built by the caller, and nothing is added to it here.
        subscribeWithCallback(homeService.getConstellationUsers(params), lifecycle, listener)
    }
}
