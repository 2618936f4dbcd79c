/*
 * Implements Environment with only a server url, so instances with equal urls compare equal.
 */
package com.privator.android_sdk

internal data class EnvironmentImpl(override val url: String) : Environment
