package com.privator.core_av.networking.internal.licode

import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage

/**
 * Licode handshake observer
 */
internal interface LicodeHandshakeObserver {

    /**
     * On handshake message
     *
     * @param licodeHandshakeMessage [LicodeHandshakeMessage]
     */
    fun onHandshakeMessage(licodeHandshakeMessage: LicodeHandshakeMessage)

}
