package app.ui.state

import binder.ActivityBinder

/**
 * Loading, empty and network-error states shared by list screens.
 */
interface ListStateView<T> : ActivityBinder {

    fun showLoading()

    fun hideLoading()

    fun onEmptyView()

    fun onNetError()

    /** A request answered; the content can show. */
    fun onRequestSuccess()

    /** A request ended, answered or failed. */
    fun onRequestFinish()
}
