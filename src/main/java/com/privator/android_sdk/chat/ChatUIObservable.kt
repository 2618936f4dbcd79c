/*
 * A collection of chat-screen observers that is also a ChatUIObserver itself.
 */
package com.privator.android_sdk.chat

import com.privator.android_common.observer.ObserverCollection

interface ChatUIObservable : ObserverCollection<ChatUIObserver>, ChatUIObserver
