package com.privator.android_chat_sdk.utils

import com.privator.android_chat_sdk.commons.UI
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

/**
 * The observer list to be used for observing changes on model properties.
 *
 * @param <T> the observer type.
 */
open class ObserverList<T> {

    /**
     * Lock synchronizing concurrent access to the observers list:
     * reads take the read lock, modifications take the write lock.
     */
    val lock by lazy { ReentrantReadWriteLock(true) }


    /**
     * The observers (weak ref) holded by the observable data model.
     */
    private var observersList: MutableList<WeakReference<T>> = mutableListOf()

    /**
     * Add an observer.
     *
     * @param observer the custom observer.
     */
    fun addObserver(observer: T) {
        lock.write {
            // Only a weak reference is stored. Once the observer is collected, get() returns null
            // for its entry.
            observersList.add(WeakReference(observer))
        }
    }

    /**
     * Remove an observer
     *
     * @param observer the custom observer.
     */
    fun removeObserver(observer: T) {
        lock.write {
            // Matches by equals, so duplicates all go. Cleared references never match and stay in
            // the list.
            observersList.removeAll { it.get()?.equals(observer) == true }
        }
    }

    /**
     * Remove all observers
     */
    internal open fun removeAllObservers() {
        lock.write {
            observersList.clear()
        }
    }

    /**
     * Returns the observers list, read under the read lock
     */
    fun getObservers(): MutableList<WeakReference<T>> {
        with(lock.readLock()) {
            lock()
            try {
                // The read lock is released on return, so iterating the returned list happens
                // outside it.
                return observersList
            } finally {
                unlock()
            }
        }
    }

    /**
     * Used as observers setter
     */
    fun setObservers(obs: MutableList<WeakReference<T>>) {
        lock.write {
            // Replaces the list itself, so later add and remove calls mutate the passed list.
            observersList = obs
        }
    }

    /**
     * Notify observers on UI thread
     *
     * @param block
     */
    fun notifyUI(block: () -> Unit) = UI {
        with(lock.readLock()) {
            lock()
            try {
                // Calling addObserver or removeObserver inside block on this thread would
                // deadlock: a read lock cannot be upgraded to the write lock.
                block()
            } finally {
                unlock()
            }
        }
    }
}
