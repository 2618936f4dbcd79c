/*
 * Stores a server base URL, a socket path and a query string as value-compared data.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

data class EnvironmentImpl(val url: String, val path: String, val query: String) : Environment
