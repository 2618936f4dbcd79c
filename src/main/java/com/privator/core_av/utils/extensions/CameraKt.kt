package com.privator.core_av.utils.extensions

import android.content.Context
import com.privator.core_av.capturer.video.provider.FrameQuality
import org.webrtc.CameraEnumerationAndroid
import org.webrtc.CameraEnumerator

/** The cameras this enumerator offers ([context]: the app asking). */
internal fun CameraEnumerator.deviceNames(context: Context): List<String> = deviceNames.toList()

/** A camera format as a frame quality: its size at its highest rate (WebRTC gives rates in fps x 1000). */
internal fun CameraEnumerationAndroid.CaptureFormat.toFrameQuality(): FrameQuality = FrameQuality(width, height, framerate.max / 1000)
