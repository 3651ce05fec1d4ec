/*
 * Presenter tied to a page view. The page attaches itself through onAttachView, and the owner's
 * create event triggers start(). onCleared calls onDetach before it drops the view reference.
 */
package com.cb.base.framework

import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import binder.ActivityBinder

/**
 * 用于处理与页面相关的UI和逻辑，并在Activity/Fragment中创建
 */
abstract class BaseUIPresenter<T : ActivityBinder> : BasePresenter() {
    var view: T? = null

    /**
     * 用于在创建[Presenter]对象后，将当前的View泛型与[Presenter]进行绑定
     */
    fun onAttachView(view: T?) {
        this.view = view
    }

    fun isRegisterEventBus(): Boolean = EventBus.getDefault().isRegistered(this)
    fun registerEventBus() {
        // Checking isRegistered first turns a repeated register or unregister call into a no-op
        // instead of an EventBus error.
        if (!isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 当ViewModel销毁时，予该Presenter解绑，以防止内存泄露
     */
    override fun onCleared() {
        super.onCleared()
        // By this point super.onCleared has removed the observer and cancelled coroutines;
        // onDetach can still use the view, which is cleared only afterwards.
        onDetach()
        view = null
    }

    /**
     * 当页面创建时执行初始化
     */
    abstract fun start()
    /**
     * 用于在当前的[Presenter]即将销毁时解除内部的引用，避免内存泄露
     */
    abstract fun onDetach()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // P层初始化
        start()
    }

}
