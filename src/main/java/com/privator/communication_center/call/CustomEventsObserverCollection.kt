package com.privator.communication_center.call

import com.privator.android_common.observer.ObserverCollection

/**
 * Custom event observer collection
 *
 *
 */
interface CustomEventsObserverCollection : ObserverCollection<OnCustomEventObserver>, OnCustomEventObserver
