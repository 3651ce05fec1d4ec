/*
 * Wraps a LiveData so that observers registered under a tag can later be removed by that tag
 * alone. addObserver registers the observer forever on both this object and the wrapped
 * realLiveData, and keeps a weak reference to it in observerMap under the tag. removeObserverX
 * looks the tag up, unregisters the observer from both LiveData objects and drops the entry.
 */
package com.library.common.livedata;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按标记以弱引用保存观察者的 LiveData，可通过 removeObserverX 按标记移除观察者
 */
public class WeakReferenceLiveData<T> extends MutableLiveData<T>{

    /**
     * Second source of values: an observer added through addObserver also receives values posted
     * to this LiveData, so a set on either one reaches it.
     */
    private final MutableLiveData<T> realLiveData;

    /**
     * ConcurrentHashMap 多线程安全
     */
    private final ConcurrentHashMap<Object,WeakReference<Observer<? super T>>> observerMap = new ConcurrentHashMap<>();

    public WeakReferenceLiveData(MutableLiveData<T> realLiveData){
        this.realLiveData = realLiveData;
    }

    public WeakReferenceLiveData(){
        this.realLiveData = new MutableLiveData();
    }


    /**
     * The tag must be non-null, because ConcurrentHashMap rejects null keys. Reusing a tag
     * replaces the stored reference, so the earlier observer stays registered and can no longer be
     * removed by tag. This path also goes through the logging observeForever override below.
     */
    public void addObserver(Object tag,Observer<T> observer){
        WeakReference<Observer<? super T>> weakReference = new WeakReference<>(observer);
        observeForever(observer);
        realLiveData.observeForever(observer);
        observerMap.put(tag,weakReference);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Registration still happens; the log line only warns, because observers added this way
        // have no tag and removeObserverX cannot reach them.
        super.observe(owner, observer);
        Log.e("WeakReferenceLiveData","请不要直接使用这个方法，可以调用addObserver");
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
        Log.e("WeakReferenceLiveData","请不要直接使用这个方法，可以调用addObserver");
    }

    /**
     * 按添加时的标记移除观察者
     * @param tag 调用 addObserver 时传入的标记
     */
    public void removeObserverX(Object tag){
        // A null tag throws here, because ConcurrentHashMap.get rejects null keys.
        WeakReference<Observer<? super T>> weakReference = observerMap.get(tag);
        /**
         * 判断 weakReference的null
         */
        if (weakReference != null && weakReference.get() != null){
            // Both removals are skipped once the referent has been cleared, but the entry is still
            // dropped below.
            removeObserver(weakReference.get());
            realLiveData.removeObserver(weakReference.get());
        }
        // The two-argument remove deletes the entry only if it still maps to this same reference,
        // so a concurrent addObserver with the same tag is not lost.
        observerMap.remove(tag,weakReference);
    }
}
