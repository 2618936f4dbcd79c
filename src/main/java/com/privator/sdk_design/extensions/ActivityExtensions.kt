package com.privator.sdk_design.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from the activity's focused view (or its window). */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The screen size in pixels (width in x, height in y). */
fun Context.getScreenSize(): Point = resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
