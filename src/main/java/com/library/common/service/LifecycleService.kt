/*
 * Makes a Service a LifecycleOwner by sending its callbacks as lifecycle events through a
 * LifecycleDispatcher. onCreate sends ON_CREATE, onStart and onBind each send ON_START, and
 * onDestroy sends ON_STOP and then ON_DESTROY, each before calling the platform method;
 * onStartCommand sends no event.
 */
package com.library.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import servicelifecycle.LifecycleDispatcher

abstract class LifecycleService : Service(), LifecycleOwner {
    
    private val mDispatcher by lazy { LifecycleDispatcher(this) }
    
    override fun getLifecycle(): Lifecycle = mDispatcher.lifecycle
    
    @CallSuper
    override fun onCreate() {
        mDispatcher.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }
    
    @CallSuper
    override fun onStart(intent: Intent?, startId: Int) {
        mDispatcher.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }
    
    @CallSuper
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
    
    @CallSuper
    override fun onBind(intent: Intent): IBinder? {
        mDispatcher.dispatch(Lifecycle.Event.ON_START)
        // Returns null, so clients cannot bind unless a subclass overrides this, but the ON_START
        // above still fires.
        return null
    }
    
    @CallSuper
    override fun onDestroy() {
        mDispatcher.dispatch(Lifecycle.Event.ON_STOP)
        mDispatcher.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
