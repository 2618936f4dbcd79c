/*
 * A call observer set whose CallObserver calls reach every observer in it.
 */
package com.privator.android_sdk.call

import com.privator.android_common.observer.ObserverCollection

interface CallObservable : ObserverCollection<CallObserver>, CallObserver
