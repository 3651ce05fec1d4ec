/*
 * One callback delivers a page of LikeMeAnchor items with a status code, a message and a paging
 * cursor.
 */
package app.anchor.view

import com.net.httpworker.entity.anchor.LikeMeAnchor
import binder.ActivityBinder

interface LikeMeView : ActivityBinder {
    fun onLikeMeData(code: Int, message: String, hasNextPage: Boolean, endCursor: String, list: MutableList<LikeMeAnchor>?)
}
