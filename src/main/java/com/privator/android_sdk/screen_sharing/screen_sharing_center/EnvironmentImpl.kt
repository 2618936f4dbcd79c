package com.privator.android_sdk.screen_sharing.screen_sharing_center

/**
 * @suppress
 * An implementation of the Environment interface
 * @property url the environment url
 * @property path the environment path
 * @property query the environment query
 */
internal data class EnvironmentImpl(val url: String, val path: String, val query: String) : Environment
