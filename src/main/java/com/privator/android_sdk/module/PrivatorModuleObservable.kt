package com.privator.android_sdk.module

import com.privator.android_common.observer.ObserverCollection

/**
 * Privator module observable interface
 *
 */
interface PrivatorModuleObservable : ObserverCollection<PrivatorModuleObserver>, PrivatorModuleObserver
