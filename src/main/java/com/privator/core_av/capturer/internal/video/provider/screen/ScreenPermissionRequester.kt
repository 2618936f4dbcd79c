/*
 * Screen-permission source: suspends for a nullable result, reports quality changes as an Int, and
 * is released by dispose.
 */
package com.privator.core_av.capturer.internal.video.provider.screen

import com.privator.core_av.capturer.internal.video.provider.screen.ScreenCaptureFactory.PermissionResult

internal interface ScreenPermissionRequester {
    fun addQualityListener(listener: (Int) -> Unit)
    suspend fun awaitPermissionResult(): PermissionResult?
    fun dispose()
}
