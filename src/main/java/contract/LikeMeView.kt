package contract

import binder.ActivityBinder
import com.net.httpworker.entity.anchor.LikeMeAnchor

/**
 * The "likes me" list as LikePresenter hands it over: the page asked for, the total, whether the
 * list is locked, the dialog to open on unlock, and the page's entries.
 */
interface LikeMeView : ActivityBinder {
    fun onLikeMeData(page: Int, total: String, isLock: Boolean, dialogCode: String, list: List<LikeMeAnchor>?)
}
