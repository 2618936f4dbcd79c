package com.privator.core_av.networking.internal.licode

/**
 * @hide
 */
internal class NoOpAck :
    LicodeEventDispatcher()
