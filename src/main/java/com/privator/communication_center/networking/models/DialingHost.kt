package com.privator.communication_center.networking.models

/**
 * Mapper class for dialing host
 *
 * @param url the url
 * @param query the query
 * @param path the path
 */
data class DialingHost(val url: String = "", val query: String = "", val path: String = "")
