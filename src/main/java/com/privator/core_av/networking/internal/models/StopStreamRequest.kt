/*
 * Request body with one field, id, identifying the stream.
 */
package com.privator.core_av.networking.internal.models

internal data class StopStreamRequest(val id: String)
