package com.privator.android_audiosession.utils

import android.os.Build

/** Google Glass has no earpiece the call can use. */
val isGoogleGlass: Boolean
    get() = Build.MANUFACTURER.equals("Google", ignoreCase = true) && Build.MODEL.startsWith("Glass", ignoreCase = true)
