package com.privator.communication_center.networking.models

/**
 * @property appId [String]
 * @property userAlias [String]
 */
internal data class AuthRequest(
        val appId: String,
        val userAlias: String
)
