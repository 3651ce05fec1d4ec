/*
 * ViewModel that also observes an owner's lifecycle. attachLifeCycle records the owner and
 * subscribes to it; onCleared unsubscribes and cancels every coroutine started in viewModelScope.
 * onStart, onStop and onDestroy are final, so subclasses can hook only onCreate, onResume and
 * onPause.
 */
package com.cb.base.framework

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 用于处理与数据相关的逻辑，不用于处理页面UI相关的逻辑
 */
abstract class BasePresenter : ViewModel(), DefaultLifecycleObserver {
    var lifecycleOwner: LifecycleOwner? = null
        private set

    /**
     * 用来管理当前[ViewModel]内运行的协程，当[onCleared]调用，就取消该协程
     */
    private val viewModelJob = SupervisorJob()

    /**
     * 是当前[ViewModel]的协程Scope
     */
    val viewModelScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + viewModelJob)

    /**
     * A null owner simply clears the stored owner. A second call subscribes to the new owner
     * without unsubscribing from the previous one.
     */
    fun attachLifeCycle(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Returns null until attachLifeCycle has received an owner. The lifecycle property below gives
     * the same value under a separate JVM name so the two members don't clash.
     */
    fun getLifecycle(): Lifecycle? = lifecycleOwner?.lifecycle

    /** The same lifecycle, for Kotlin callers that read it as a property. */
    val lifecycle: Lifecycle? @JvmName("lifecycleProperty") get() = getLifecycle()

    /**
     * 当[Presenter]对象销毁时，取消在此[Presenter]中的所有协程
     */
    override fun onCleared() {
        super.onCleared()
        // The observer is removed before the job is cancelled, so a cleared presenter receives no
        // further lifecycle callbacks.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        // Cancelling the SupervisorJob cancels every child launched in viewModelScope, which runs
        // on Dispatchers.Main.immediate.
        viewModelJob.cancel()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
