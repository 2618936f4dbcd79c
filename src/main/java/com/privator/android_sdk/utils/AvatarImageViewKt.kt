/*
 * Shows a user's avatar from the first source that is set, checked in the order URI, resource id,
 * URL. If none is set, the view is left untouched.
 */
package com.privator.android_sdk.utils

import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.sdk_design.call.imageviews.PrivatorAvatarImageView

/** @suppress */
fun PrivatorAvatarImageView.displayImage(userDetails: UserDetails) {
    when {
        userDetails.imageUri != null -> setImageUri(userDetails.imageUri)
        userDetails.imageResId != null -> setImageResource(userDetails.imageResId)
        userDetails.imageUrl != null -> setImageUrl(userDetails.imageUrl)
        else -> {
        }
    }
}
