package com.privator.android_audiosession.extensions

import android.content.Context
import android.content.pm.PackageManager

/** A phone (telephony) has an earpiece. */
fun Context.hasEarpiece(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

/** The device can play audio out loud. */
fun Context.hasLoudspeaker(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)
