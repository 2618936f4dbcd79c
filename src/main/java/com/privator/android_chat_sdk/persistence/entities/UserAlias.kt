package com.privator.android_chat_sdk.persistence.entities

import java.io.Serializable

/**
 * Holds the alias of a user
 */
class UserAlias(var userAlias: String) : Serializable
