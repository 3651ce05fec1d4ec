/*
 * Replays the main lifecycle's create and resume events to listeners, including ones that register
 * late. A listener added after onCreate gets ON_CREATE at once, and after onResume also gets
 * ON_RESUME, before joining the list that later events reach. onPause and onDestroy only clear the
 * flags.
 */
package com.cb.home

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.net.httpworker.entity.LifeEvent

object OnMainInit : DefaultLifecycleObserver {
    /**
     * Listeners are never removed, so this singleton keeps each one referenced.
     */
    private val observers: MutableList<Observer<LifeEvent>> by lazy {ArrayList()}
    private var hasCreate:Boolean = false
    private var hasResume:Boolean = false
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.i("OnMainInit","onCreate")
        hasCreate = true
        observers.forEach{
            it?.onChanged(LifeEvent.ON_CREATE)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("OnMainInit","onResume")
        hasResume = true
        observers.forEach{
            it?.onChanged(LifeEvent.ON_RESUME)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        hasResume = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        hasCreate = false
    }
    fun register(observer:Observer<LifeEvent>){
        if(hasCreate){
            observer.onChanged(LifeEvent.ON_CREATE)
        }
        if(hasResume){
            observer.onChanged(LifeEvent.ON_RESUME)
        }
        observers.add(observer)
    }
}
