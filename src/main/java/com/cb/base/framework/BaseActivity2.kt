/*
 * Base activity that creates its presenter in onCreate and passes itself in as the presenter's
 * view when it implements ActivityBinder. It then registers the presenter as an observer of its
 * own lifecycle. It also times each visible stretch in whole seconds: onResume records the start
 * and onPause adds the elapsed time.
 */
package com.cb.base.framework

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cb.base.rx.RxLifecycleActivity
import binder.ActivityBinder

abstract class BaseActivity2<P : BaseUIPresenter<V>, V : ActivityBinder> : RxLifecycleActivity() {
    /**
     * 页面打开后到现在为止的停留时长
     */
    var stayDuration: Long = 0
    /**
     * 页面实际存在并处于可见状态的时长
     */
    var pageExistTime: Long = 0
    private var visitStartTime: Long = 0
    private var pageCreateTime: Long = 0
    var presenter: P? = null

    /**
     * 初始化并获取的当前Activity对应的P层实例
     * @param pClass 需要构建的P层的实例的[Class]对象
     */
    fun initPresenter(pClass: Class<P>): P? {
        // ViewModelProvider returns the instance cached in this activity's ViewModel store, so the
        // same class gives back the same presenter after a configuration change; a later
        // createPresenter call in onCreate overwrites the field.
        presenter = ViewModelProvider(this).get(pClass)
        return presenter
    }

    /**
     * 创建并赋值当前页面对应的P层实例
     * @return 实现了[LifecycleObserver]可观察页面生命周期的P层实例
     */
    abstract fun createPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageExistTime = 0
        presenter = createPresenter()
        /**
         * 当前页面是否实现首层了[ActivityBinder]，如果时，则将当前的泛型类型与[ActivityBinder]绑定，
         * 并赋值给[BaseUIPresenter]
         */
        if (this is ActivityBinder) {
            presenter?.onAttachView(this as V)
        }
        // The observer is added only after the view is attached, so start(), which runs from the
        // presenter's onCreate callback, already sees the view.
        presenter?.attachLifeCycle(this)

    }

    override fun onPause() {
        super.onPause()
        val curTime = System.currentTimeMillis() / 1000
        // For example, resuming at 100 s and pausing at 130 s gives stayDuration 30 and adds 30 to
        // pageExistTime; a second stretch from 200 to 210 s leaves stayDuration at 10 and
        // pageExistTime at 40, because only onCreate clears pageExistTime.
        stayDuration += curTime - visitStartTime
        val duration = (curTime - pageCreateTime)
        pageExistTime += duration
    }

    override fun onResume() {
        super.onResume()
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        pageCreateTime = System.currentTimeMillis() / 1000
    }
}
