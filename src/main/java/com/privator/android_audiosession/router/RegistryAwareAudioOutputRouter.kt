/*
 * Keeps a wrapped output router in step with the device registry. Registry events go to the
 * RoutingStrategy, and a non-null target is matched against registry.items before the wrapped
 * router routes it. Router events are first forwarded to this router's own observers and then
 * written back into the registry. route() records the caller's choice so that onCurrentItemChanged
 * can report whether the new current device was chosen by the user.
 */
package com.privator.android_audiosession.router

import com.privator.android_audiosession.model.AudioOutputDevice
import com.privator.android_audiosession.registry.AudioOutputDeviceRegistry
import com.privator.android_audiosession.registry.AudioOutputDeviceRegistryObserver
import com.privator.android_audiosession.session.AudioCallSession
import com.privator.android_common.observer.ObserverFactory

internal class RegistryAwareAudioOutputRouter(
    private val registry: AudioOutputDeviceRegistry,
    private val audioOutputRouter: AudioOutputRouter<AudioOutputDevice>,
    private val routingStrategy: RoutingStrategy
) : AudioOutputRouter<AudioOutputDevice> {

    /**
     * Set only by route(). When it equals the registry's new current item, the change is passed to
     * the strategy as user-made.
     */
    var userChangedAudioOutputDevice: AudioOutputDevice? = null

    private val internalOnRouterItemChangedObserver = object : OnRouterItemChangedObserver<AudioOutputDevice> {

        override fun onItemConnected(item: AudioOutputDevice) {
            onRouterItemChangedObservers.onItemConnected(item)
            // Runs after the outer observers are notified, so they see the connection before the
            // registry's current item changes.
            registry.currentItem = item
        }

        override fun onItemConnecting(item: AudioOutputDevice) {
            onRouterItemChangedObservers.onItemConnecting(item)
            registry.update(item)
        }

        override fun onItemConnectionFailed(item: AudioOutputDevice, error: Throwable) {
            onRouterItemChangedObservers.onItemConnectionFailed(item, error)
            // A failed device is handled as a removal, with itself passed as the current device;
            // if the strategy returns null, nothing is routed.
            automaticRoute(routingStrategy.onAudioOutputDeviceRemoved(item, item, registry.items) ?: return)
        }

        override fun onItemUpdated(item: AudioOutputDevice) = registry.update(item)
    }

    override val onRouterItemChangedObservers: RouterObserverCollection<AudioOutputDevice> =
        ObserverFactory.createProxied()

    private val registryObserver = object : AudioOutputDeviceRegistryObserver {

        override fun onCurrentItemChanged(item: AudioOutputDevice?) {
            // Equality check; if no device was ever routed by the user, a null current item also
            // counts as user-changed.
            val userChanged = userChangedAudioOutputDevice == item
            val targetOutputDevice = routingStrategy.onAudioOutputDeviceChanged(item, userChanged, registry.items) ?: return
            automaticRoute(targetOutputDevice)
            AudioCallSession.instance.logger?.debug(2, message = "RegistryAwareAudioOutputRouter.onCurrentItemChanged | current device changed from registry: ${item?.name}, target device: ${targetOutputDevice.name}")
        }

        override fun onItemAdded(item: AudioOutputDevice) {
            val targetOutputDevice = routingStrategy.onAudioOutputDeviceAdded(item, registry.currentItem, registry.items) ?: return
            automaticRoute(targetOutputDevice)
            AudioCallSession.instance.logger?.debug(2, message = "RegistryAwareAudioOutputRouter.onItemAdded | added device on registry: ${item.name}, target device: ${targetOutputDevice.name}")
        }

        override fun onItemRemoved(item: AudioOutputDevice) {
            // While nothing is routed (NONE), removals and updates cause no automatic rerouting.
            if (registry.currentItem is AudioOutputDevice.NONE) return
            val targetOutputDevice = routingStrategy.onAudioOutputDeviceRemoved(item, registry.currentItem, registry.items) ?: return
            automaticRoute(targetOutputDevice)
            AudioCallSession.instance.logger?.debug(2, message = "RegistryAwareAudioOutputRouter.onItemRemoved | removed device from registry: ${item.name}, target device: ${targetOutputDevice.name}")
        }

        override fun onItemUpdated(item: AudioOutputDevice) {
            if (registry.currentItem is AudioOutputDevice.NONE) return
            // An update to a device is handled exactly like a new addition.
            onItemAdded(item)
        }
    }

    init {
        registry.addObserver(registryObserver)
        audioOutputRouter.addObserver(internalOnRouterItemChangedObserver)
        // Goes through internalRoute, so this initial NONE is not recorded as a user choice; the
        // observers are registered first so the result reaches the registry.
        internalRoute(AudioOutputDevice.NONE())
    }

    /**
     * Routes the registry item having the same type and name of the given device, if any
     */
    private fun automaticRoute(item: AudioOutputDevice) {
        // The strategy's result may be a different instance, so the registry's own matching device
        // is routed; with no match, nothing is routed.
        val device = registry.items.firstOrNull { it::class == item::class && item.name == it.name } ?: return
        internalRoute(device)
    }

    private fun internalRoute(item: AudioOutputDevice) {
        AudioCallSession.instance.logger?.debug(2, message = "RegistryAwareAudioOutputRouter.route | routing item ${item.name}")
        audioOutputRouter.route(item)
    }

    override fun addObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice>) = onRouterItemChangedObservers.add(observer)

    override fun dispose() {
        registry.removeObserver(registryObserver)
        audioOutputRouter.dispose()
    }

    override fun removeObserver(observer: OnRouterItemChangedObserver<AudioOutputDevice>) = onRouterItemChangedObservers.remove(observer)

    override fun route(item: AudioOutputDevice) {
        // Recorded before routing, so a current-item change caused by this route is already seen
        // as user-made.
        userChangedAudioOutputDevice = item
        internalRoute(item)
    }

}
