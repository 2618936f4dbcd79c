/*
 * Joins an observer collection with the FrameProviderObserver interface, so one object both holds
 * observers and receives their callbacks.
 */
package com.privator.core_av.capturer.internal.video.provider

import com.privator.android_common.observer.ObserverCollection
import com.privator.core_av.capturer.video.provider.FrameProviderObserver

internal interface FrameProviderObserverCollection : ObserverCollection<FrameProviderObserver>, FrameProviderObserver
