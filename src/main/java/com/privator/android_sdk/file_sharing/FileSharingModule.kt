/*
 * Declares the file sharing module, named FileSharingModule by default.
 */
package com.privator.android_sdk.file_sharing

import com.privator.android_sdk.module.PrivatorModule

interface FileSharingModule : PrivatorModule {
    override val name: String get() = "FileSharingModule"
}
