package com.privator.android_sdk.utils

import android.app.Activity

/** True while this activity's window is shown: started, not stopped or finishing. */
internal fun Activity.isVisible(): Boolean = !isFinishing && window?.decorView?.isShown == true
