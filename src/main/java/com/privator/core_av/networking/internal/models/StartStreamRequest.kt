/*
 * Request body with one field, to, naming the stream target.
 */
package com.privator.core_av.networking.internal.models

internal data class StartStreamRequest(val to: String)
