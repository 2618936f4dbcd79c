/*
 * Declares the whiteboard module contract, whose name defaults to WhiteboardModule.
 */
package com.privator.android_sdk.whiteboard

import com.privator.android_sdk.module.PrivatorModule

interface WhiteboardModule : PrivatorModule {
    override val name: String get() = "WhiteboardModule"
}
