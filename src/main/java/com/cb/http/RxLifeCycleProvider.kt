/*
 * Turns an AndroidX Lifecycle into a stream of rxlifecycle ActivityEvents so that Rx subscriptions
 * can end with the lifecycle. Construction registers the provider as an observer, either directly
 * on the main thread or by posting the registration there. Each lifecycle callback then pushes its
 * event into a BehaviorSubject, which replays the latest event to new subscribers. The bind
 * methods build transformers from that subject, and onDestroy unregisters the observer.
 */
package com.cb.http

import ac.LifecycleEvents
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.facebook.appevents.l_2
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import com.trello.rxlifecycle3.LifecycleTransformer

class RxLifeCycleProvider(val lifeCycle: Lifecycle?) : DefaultLifecycleObserver {

    val subject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()

    init {
        Log.i("RxLifeCycleProvider", "init")
        // When built on another thread, registration happens later on the main looper, and the
        // subject stays empty until then.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            lifeCycle?.addObserver(this)
        } else {
            // 观察者只能在主线程注册
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe {
                onInitOnMainThread(this, it)
            }
        }
    }

    //订阅时使用
    fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return l_2.e(subject, LifecycleEvents.INSTANCE)
    }

    //可供外观察生命周期用
    fun lifecycle(): Observable<ActivityEvent> {
        // hide() exposes the events without letting callers push into the subject.
        return subject.hide()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        subject.onNext(ActivityEvent.CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subject.onNext(ActivityEvent.DESTROY)
        // The observer is removed only after DESTROY is emitted, so subscribers still receive the
        // final event.
        lifeCycle?.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        subject.onNext(ActivityEvent.PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subject.onNext(ActivityEvent.RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subject.onNext(ActivityEvent.START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        subject.onNext(ActivityEvent.STOP)
    }

    //可在生命周期结束前发送取消命令
    fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> {
        return l_2.f(subject, event)
    }

    companion object {
        /** The main-thread registration posted from init (MainThreadSubscriber's last kind). */
        @JvmStatic
        fun onInitOnMainThread(provider: RxLifeCycleProvider?, ready: Boolean?) {
            // Both parameters may be null; a null provider or lifecycle means nothing is
            // registered, and ready is not read.
            provider?.lifeCycle?.addObserver(provider)
        }
    }
}
