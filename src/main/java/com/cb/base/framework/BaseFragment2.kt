/*
 * Base fragment that inflates its layout and then, in onViewCreated, runs initView, optional
 * EventBus registration and presenter setup. It calls initData once, on the first onResume.
 * Subclasses supply the layout id, initView, initData and createPresenter. EventBus registration
 * happens only if setNeedEventBus(true) was called before the view is created, and onDestroyView
 * undoes it. Each visible stretch is measured in seconds between onResume and onPause.
 */
package com.cb.base.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cb.base.rx.RxLifecycleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus
import binder.ActivityBinder

/**
 * Fragment基类
 */
abstract class BaseFragment2<P : BaseUIPresenter<V>, V : ActivityBinder> : RxLifecycleFragment() {
    /**
     * 页面打开后到现在为止的停留时长（所在页面打开时获取当前时间戳，关闭时用当前时间戳减初始时间戳）
     */
    var stayDuration: Long = 0
    private var visitStartTime: Long = 0

    /**
     * 标识当前Fragment是否是第一次加载数据，以便处理数据脏
     */
    private var isFirstLoad = true
    var presenter: P? = null

    /**
     * 获取布局文件
     */
    abstract fun getLayoutResId(): Int

    /**
     * 初始化ViewBinding，必须在[initView]前面初始化
     */
    open fun initViewBinding(rootView: View?) {}

    /**
     * 初始化View
     * [onViewCreated]中调用
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     * 在fragment第一次显示时调用
     */
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        // A layout id of 0 produces no view, so initViewBinding then receives null.
        val rootView: View? = if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
        initViewBinding(rootView)
        return rootView
    }

    /**
     * View创建完成后在这里初始化Layout的UI控件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        registerEventBus()

        // This runs each time the view is created, so a fragment whose view is rebuilt gets a
        // fresh createPresenter call and another lifecycle registration. The lifecycle owner is
        // the fragment itself, not its view.
        presenter = createPresenter()

        if (this is ActivityBinder) {
            presenter?.onAttachView(this as V)
        }
        presenter?.attachLifeCycle(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unRegisterEventBus()
    }

    /**
     * 创建并赋值当前页面对应的P层实例
     * @return 实现了[LifecycleObserver]可观察页面生命周期的P层实例
     */
    abstract fun createPresenter(): P?

    override fun onPause() {
        super.onPause()
        val curTime = System.currentTimeMillis() / 1000
        // stayDuration is zeroed on every resume, so after a pause it holds only the last stretch;
        // for example, resuming at 50 s and pausing at 62 s gives 12.
        stayDuration += curTime - visitStartTime
    }

    override fun onResume() {
        super.onResume()
        stayDuration = 0
        visitStartTime = System.currentTimeMillis() / 1000
        // isFirstLoad belongs to the fragment instance, so initData runs only once even if the
        // view is destroyed and rebuilt.
        if (isFirstLoad) {
            isFirstLoad = false
            initData()
        }
    }

    private var isNeedEventBus = false
    fun setNeedEventBus(isNeedEventBus: Boolean) {
        this.isNeedEventBus = isNeedEventBus
    }

    fun isNeedEventBus() = isNeedEventBus

    fun registerEventBus() {
        if (isNeedEventBus) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * This reads the same flag as registerEventBus, so changing the flag between view creation and
     * destruction leaves registration and unregistration unbalanced.
     */
    fun unRegisterEventBus() {
        if (isNeedEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Each call builds a new scope with its own SupervisorJob on the main dispatcher; nothing here
     * cancels it, so the caller must cancel it.
     */
    open fun getScope(): CoroutineScope? {
        return CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * 初始化并获取的当前Fragment对应的P层实例
     * @param pClass 需要构建的P层的实例的[Class]对象
     */
    fun initPresenter(pClass: Class<P>): P? {
        // Stores and returns the presenter cached in this fragment's ViewModel store; the next
        // onViewCreated overwrites the field with the result of createPresenter.
        presenter = ViewModelProvider(this).get(pClass)
        return presenter
    }

}
