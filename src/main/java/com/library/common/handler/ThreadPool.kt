/*
 * Gives the app shared places to run work: a cached pool for background tasks, a single-thread
 * executor for tasks that must run in order, and a main-looper Handler for UI work, either at once
 * or after a delay. Both executors get their threads from one counting factory.
 */
package com.library.common.handler

import android.os.Handler
import android.os.Looper
import android.util.Log

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object ThreadPool {
    
    private val factory = CountingThreadFactory()
    
    val cachedExecutor: ExecutorService = Executors.newCachedThreadPool(factory)
    
    val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor(factory)
    
    val handler by lazy { Handler(Looper.getMainLooper()) }
    
    fun runOnMainThread(runnable: Runnable) {
        
        // On the main thread the runnable runs at once and synchronously; on any other thread it
        // is queued on the main looper.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            
            runnable.run()
        } else {
            
            handler.post(runnable)
        }
    }
    
    fun runDelayed(delay: Long, runnable: Runnable) {
        
        handler.postDelayed(runnable, delay)
    }
    
    fun runInBackground(runnable: Runnable) {
        
        cachedExecutor.execute(runnable)
    }
    
    class CountingThreadFactory : ThreadFactory {
        val counter = AtomicInteger(0)
        override fun newThread(runnable: Runnable?): Thread {
            val thread = Thread(runnable)
            // The counter only numbers this log line; the thread keeps its default name.
            Log.i("ThreadPool", "ThreadFactoryImpl: ${thread.name}-${counter.getAndIncrement()}")
            return thread
        }
    }
}
