/*
 * Screen-sharing module contract that fixes its module name to "ScreenSharingModule".
 */
package com.privator.android_sdk.screen_sharing

import com.privator.android_sdk.module.PrivatorModule

interface ScreenSharingModule : PrivatorModule {

    override val name: String
        get() = "ScreenSharingModule"
}
