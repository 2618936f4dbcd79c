package com.privator.communication_center.networking.models

/**
 * Mapper class for dial Action request
 *
 * @param roomAlias room alias
 */
internal class DialActionRequest(var roomAlias: String)
