/*
 * Immutable value holding three flags: audio muted, video muted and screen.
 */
package com.privator.core_av.networking.internal.models

internal data class StreamConfig(val audioMuted: Boolean, val videoMuted: Boolean, val screen: Boolean)
