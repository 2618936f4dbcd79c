/*
 * A collection of chat observers that is also a ChatObserver itself.
 */
package com.privator.android_sdk.chat

import com.privator.android_common.observer.ObserverCollection

interface ChatObservable : ObserverCollection<ChatObserver>, ChatObserver
