/*
 * Common parent type that lets any tool's options be written into a Parcel.
 */
package com.privator.android_sdk.tool_configuration

import android.os.Parcelable

interface OptionSet : Parcelable
