/*
 * Loads the blocked-user list page by page through UserModel and publishes it in blackListData,
 * while netErrorLd reports whether the last refresh failed. refresh resets to page 1 and replaces
 * the list. loadMore fetches the next page and puts the items already loaded in front of it, so
 * the LiveData holds every page fetched so far.
 */
package com.cb.mine.ugc

import android.support.v4.media.a_2
import android.support.v4.media.g
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.anchor.AnchorBean
import net.ResponseObserver

class BlackListPresenter : BaseNoUIPresenter() {

    private val userModel by lazy {
        UserModel(getLifecycle())
    }

    //拉黑名单
    val blackListData: MutableLiveData<List<AnchorBean>> by lazy { MutableLiveData<List<AnchorBean>>() }

    //检查网络 true断网 false连网
    val netErrorLd: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts at 1, so a loadMore before any refresh requests page 2.
     */
    private var page = 1
    override fun onDetach() {}

    override fun start() {}


    //加载下一页
    fun loadMore() {
        // The page is advanced before the request and is rolled back on error, so a retry asks
        // for the same page.
        page++
        userModel.loadAnchorList(page, object : ResponseObserver<AnchorListData>(null) {
            // Setting the current value again makes observers run on failure without changing the
            // list.
            override fun handleError(e: Throwable?) {
                page--
                blackListData.value = blackListData.value
            }

            override fun handleResponse(response: BaseResponse<AnchorListData>?) {
                val value = blackListData.value
                if (value != null && response != null)
                    // For example, with 20 items loaded and page 2 returning 15, the old 20 are
                    // inserted at index 0, giving 35 in page order.
                    response.data?.list?.addAll(0, value)
                blackListData.value = response?.data?.list
            }
        })
    }

    /**刷新页面
     */
    fun refresh() {
       page=1
        userModel.loadAnchorList(page, object : ResponseObserver<AnchorListData>(null) {
            // Unlike loadMore, a failed refresh keeps page at 1 and sets netErrorLd to true.
            override fun handleError(e: Throwable?) {
                g.s(a_2.g("e:"), e?.message, "BlackListPresenter")
                blackListData.value = blackListData.value
                netErrorLd.value = true
            }

            override fun handleResponse(response: BaseResponse<AnchorListData>?) {
                blackListData.value = response?.data?.list
                netErrorLd.value = false
            }

        })
    }

    /**
     * 取消拉黑名单
     */
    fun removeBlackList(userId: String?) {
        // A null or empty id returns without any request or callback.
        if (userId == null || userId.isEmpty()) return
        userModel.blockUser(userId, RemoveBlackListCallback())
    }

    /**
     * The result reaches the caller only through callback.
     */
    fun userIsBlack(userId: String?, callback: UserModel.BlockCallback?) {
        userModel.checkUserBlocked(userId, callback)
    }

}
