/*
 * A channel connection that both holds observers and receives observer callbacks.
 */
package com.privator.communication_center.networking

import com.privator.android_common.observer.ObserverCollection

interface ObservableChannel<T : ChannelObserver> : ObserverCollection<T>, ChannelObserver
