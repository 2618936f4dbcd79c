package com.privator.communication_center.networking.models

import com.privator.communication_center.CommunicationCenter

/**
 * Models the platform of a request
 */
internal data class RequestPlatform(
    val type: String = "android",
    val clientName: String = (CommunicationCenter.instance!! as CommunicationCenter).libInfo.libName,
    val clientVersion: String = (CommunicationCenter.instance!! as CommunicationCenter).libInfo.libVersion,
    val userAgent: String = (CommunicationCenter.instance!! as CommunicationCenter).userAgent.toString()
)
