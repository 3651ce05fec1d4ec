/*
 * Callbacks a feed screen implements to receive anchor pages, network errors and refresh-animation
 * requests, per feed type.
 */
package app.feed.contract

import com.net.httpworker.entity.anchor.AnchorBean

interface FeedView {
    fun onFeedData(feedType: Int, enableLoadMore: Boolean, anchors: List<AnchorBean>?)

    fun onFeedDataNetError(feedType: Int)

    fun onRequestRefreshAnim()
}
