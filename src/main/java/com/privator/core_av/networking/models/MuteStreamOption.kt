/*
 * Mutable audio and video mute flags, both false unless given.
 */
package com.privator.core_av.networking.models

data class MuteStreamOption constructor(var audio: Boolean = false, var video: Boolean = false)
