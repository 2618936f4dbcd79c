/*
 * Holds one ICE server's url, username and credential, each defaulting to null.
 */
package com.privator.core_av.networking.internal.models

import androidx.annotation.Keep

@Keep
data class IceServer(var url: String ? = null, var username: String ? = null, var credential: String ? = null)
