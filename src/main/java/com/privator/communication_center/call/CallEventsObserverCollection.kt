package com.privator.communication_center.call

import com.privator.android_common.observer.ObserverCollection

/**
 * Call event observer collection
 *
 */
interface CallEventsObserverCollection : ObserverCollection<OnCallEventObserver>, OnCallEventObserver
