package com.privator.communication_center.call

import com.privator.android_common.observer.ObserverCollection

/**
 * Call creation observer collection
 *
 */
interface CallCreationObserverCollection : ObserverCollection<OnCallCreationObserver>, OnCallCreationObserver
