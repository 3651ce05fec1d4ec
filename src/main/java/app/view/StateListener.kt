/*
 * Callbacks for switching a screen between content, loading, empty and network-error states.
 */
package app.view

import binder.ActivityBinder

/**
 * 状态提示View
 */
interface StateListener<T>: ActivityBinder {
    fun onContentShown()

    fun onLoadingShown()

    fun onEmptyView()

    fun onNetError()
}
