/*
 * Home screen callbacks for presenter results. They deliver the user's role, anchor pages with
 * refresh and load-more flags, say-hi replies, labels, languages, the daily box state and like
 * outcomes with their list position.
 */
package app.home.contract

import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.anchor.AnchorBean
import binder.ActivityBinder

interface HomeView2 : ActivityBinder {
    fun onMyRole(role: Int)
    fun onAnchorList(isRefresh: Boolean, anchors: List<AnchorBean>?, enableLoadMore: Boolean)
    fun onSayHi(response: SayHiData?, isFirstSayHi: Boolean)
    fun onLabelList(labels: List<HomeLabel>?)
    fun onDayBoxConfig(isShowRed: Boolean, boxUrl: String?)
    fun onAnchorNetError()
    fun onLanguageList(languages: List<CountryBean>?, languageSelectList: List<CountryBean>?)
    fun onLikeResult(anchorId: String?, like: Boolean, position: Int)
}
