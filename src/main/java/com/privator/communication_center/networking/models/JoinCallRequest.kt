package com.privator.communication_center.networking.models

/**
 * Mapper class for joining call
 *
 * @param url the url
 */
internal class JoinCallRequest(val url: String)
