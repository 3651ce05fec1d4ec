package binder

/**
 * Marker for a page (Activity/Fragment) that a [com.cb.base.framework.BaseUIPresenter] can hold as
 * its view; each page contract extends it.
 */
interface ActivityBinder
