/*
 * Presenter with no page view: once the inherited onCreate has run start(), it sets the view to
 * null.
 */
package com.cb.base.framework

import androidx.lifecycle.LifecycleOwner
import binder.ActivityBinder

/**
 * 没有View的Presenter，V泛型为[ActivityBinder]类型
 */
abstract class BaseNoUIPresenter : BaseUIPresenter<ActivityBinder>() {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        onAttachView(null)
    }
}
