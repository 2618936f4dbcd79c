package com.privator.android_audiosession.router

import com.privator.android_common.observer.ObserverCollection

/**
 * Router Observer collection
 *
 * @param T type of the router item
 */
interface RouterObserverCollection<T> : ObserverCollection<OnRouterItemChangedObserver<T>>, OnRouterItemChangedObserver<T>
