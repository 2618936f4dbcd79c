package com.privator.communication_center.networking.models

/**
 * Mapper class for dial action response
 *
 * @param roomAlias the room alias
 * @param callHost the call host
 */
internal class DialActionResponse(var roomAlias: String? = null, var callHost: CallHost? = null)
