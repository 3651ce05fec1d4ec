/*
 * Callbacks for a private media list: the loaded items, and a lock success reported by list index.
 */
package app.anchor.view

import com.net.httpworker.entity.anchor.PrivateMediaAnchor
import binder.ActivityBinder

interface PrivateMediaView : ActivityBinder {

    fun onPrivateMediaData(data: MutableList<PrivateMediaAnchor>?)
    fun onLockSuccess(index: Int)
}
