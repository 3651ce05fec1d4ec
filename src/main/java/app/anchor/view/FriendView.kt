/*
 * Callbacks for a friends screen: new-friend lists tagged with a source string, intimate friends,
 * and whether a delete succeeded.
 */
package app.anchor.view

import com.net.httpworker.entity.IntimateFriend
import com.net.httpworker.entity.NewFriendBean
import binder.ActivityBinder

interface FriendView : ActivityBinder {
    fun onNewFriendsList(source: String, list: MutableList<NewFriendBean>?)
    fun onIntimateFriendData(list: MutableList<IntimateFriend>?)
    fun onDeleteList(success: Boolean)
}
