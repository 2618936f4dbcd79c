/*
 * Observer collection that also acts as a single broadcasting observer.
 */
package com.privator.core_av.capturer.video

import com.privator.android_common.observer.ObserverCollection

interface VideoControllerObserverCollection : ObserverCollection<VideoControllerObserver>, VideoControllerObserver
