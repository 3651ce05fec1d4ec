/*
 * Declares the same home callbacks as HomeView2 except onSayHi, with identical signatures. They
 * cover the role, anchor pages, network errors, labels, languages, the daily box state and like
 * results.
 */
package app.home.contract

import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.net.httpworker.entity.anchor.AnchorBean
import binder.ActivityBinder

interface LiteHomeView : ActivityBinder {
    fun onMyRole(role: Int)

    fun onAnchorList(isRefresh: Boolean, anchors: List<AnchorBean>?, enableLoadMore: Boolean)

    fun onAnchorNetError()

    fun onLabelList(labels: List<HomeLabel>?)

    fun onLanguageList(languages: List<CountryBean>?, languageSelectList: List<CountryBean>?)

    fun onDayBoxConfig(isShowRed: Boolean, boxUrl: String?)

    fun onLikeResult(anchorId: String?, like: Boolean, position: Int)
}
