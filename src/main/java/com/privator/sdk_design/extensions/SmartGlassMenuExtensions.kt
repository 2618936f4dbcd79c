package com.privator.sdk_design.extensions

import android.content.Context
import androidx.annotation.StyleRes
import com.privator.sdk_design.R

/**
 * The style that the theme gives the smart glass menu's item at [index] of
 * `R.styleable.PrivatorSDKDesign_SmartGlassMenu`, or 0 when the theme gives none.
 */
@StyleRes
fun Context.getSmartGlassMenuAttribute(index: Int): Int {
    val attributes = obtainStyledAttributes(R.styleable.PrivatorSDKDesign_SmartGlassMenu)
    return try {
        attributes.getResourceId(index, 0)
    } finally {
        attributes.recycle()
    }
}
