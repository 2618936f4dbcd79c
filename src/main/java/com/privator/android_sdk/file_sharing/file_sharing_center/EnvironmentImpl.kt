package com.privator.android_sdk.file_sharing.file_sharing_center

/**
 * The file sharing server's url, with the socket path and query.
 */
internal data class EnvironmentImpl(override val url: String, val path: String, val query: String) : Environment
