package com.privator.communication_center.call_client

import com.privator.android_common.observer.ObserverCollection

/**
 * Collection of [OnCallClientObserver]
 */
interface CallClientObserverCollection : OnCallClientObserver, ObserverCollection<OnCallClientObserver>
