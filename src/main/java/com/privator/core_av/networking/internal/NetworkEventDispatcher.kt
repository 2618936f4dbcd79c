/*
 * Relays each connection event to every registered observer through coreAV.executor; because it is
 * a NetworkObserver itself, it can stand wherever an observer is expected.
 */
package com.privator.core_av.networking.internal

import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.execute

open class NetworkEventDispatcher<T : NetworkObserver>: CoreAVObservable<T>(), NetworkObserver {

    override fun onConnected() {
        // The observer list is read inside the submitted task, not at the moment onConnected is
        // called.
        coreAV.executor.execute {
            observers.forEach { it.onConnected() }
        }
    }

    override fun onDisconnected() {
        coreAV.executor.execute {
            observers.forEach { it.onDisconnected() }
        }
    }

    override fun onReconnecting() {
        coreAV.executor.execute {
            observers.forEach { it.onReconnecting() }
        }
    }
}
