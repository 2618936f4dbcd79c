/*
 * Capability set with an optional file share; withFileShare returns T, so implementers keep their
 * own type when chaining.
 */
package com.privator.android_sdk.tool_configuration

import com.privator.android_sdk.tool_configuration.Configuration.FileShare

interface FileShareCapabilitySet<T : CapabilitySet> : CapabilitySet {

    val fileShare: FileShare?

    fun withFileShare(): T
}
