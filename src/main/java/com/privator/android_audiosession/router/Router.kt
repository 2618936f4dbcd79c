package com.privator.android_audiosession.router

/**
 * Routes items of type [T]
 *
 */
interface Router<T> {

    /**
     * Add [OnRouterItemChangedObserver] observer
     *
     * @param observer to be added
     */
    fun addObserver(observer: OnRouterItemChangedObserver<T>)

    /**
     * Get router item changed observers
     *
     */
    val onRouterItemChangedObservers: RouterObserverCollection<T>

    /**
     * Remove [OnRouterItemChangedObserver] observer
     *
     * @param observer to be removed
     */
    fun removeObserver(observer: OnRouterItemChangedObserver<T>)

    /**
     * Route an item of type [T]
     *
     * @param item to be routed
     */
    fun route(item: T)
}
