package com.privator.android_sdk

/**
 * @param component the desired [PrivatorComponent] you want for the context
 * @param isNotification true if the context is from notification, false otherwise
 */
class FormatContext(
    val component: PrivatorComponent,
    val isNotification: Boolean
)
