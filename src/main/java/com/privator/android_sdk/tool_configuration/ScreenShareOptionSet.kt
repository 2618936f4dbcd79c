package com.privator.android_sdk.tool_configuration

import androidx.annotation.IntDef

/**
 * Screen share mode
 */
interface ScreenShareOptionSet : OptionSet {
    @Mode
    val mode: Int

    companion object {

        /**
         * SOURCE retention means Mode is checked only by lint at compile time. At runtime mode can
         * hold any Int.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(USER_SELECTION, APP_ONLY, WHOLE_DEVICE)
        annotation class Mode

        /**
         * Ask the user to choose which mode he wants to share
         */
        const val USER_SELECTION = 0L.toInt()

        /**
         * Capture current application
         */
        const val APP_ONLY = 1L.toInt()

        /**
         * Capture whole device
         */
        const val WHOLE_DEVICE = 2L.toInt()
    }
}
