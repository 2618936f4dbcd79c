/*
 * Sealed Parcelable root that every capability set in this package implements.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcelable

sealed interface CapabilitySet: Parcelable
