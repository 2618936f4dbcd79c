package com.privator.android_common.proximity_listener

/**
 * Receives the proximity sensor changes
 */
fun interface ProximitySensorListener {

    /**
     * @param isNear will be true if the device is close to the user, false otherwise
     */
    fun onProximitySensorChanged(isNear: Boolean)
}
