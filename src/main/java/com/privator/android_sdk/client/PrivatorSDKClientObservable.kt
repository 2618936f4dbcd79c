package com.privator.android_sdk.client

import com.privator.android_common.observer.ObserverCollection

/**
 * Privator SDK client observable collection
 */
internal interface PrivatorSDKClientObservable : ObserverCollection<PrivatorSDKClientObserver>, PrivatorSDKClientObserver
