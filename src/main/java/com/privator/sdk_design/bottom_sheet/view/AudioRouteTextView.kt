package com.privator.sdk_design.bottom_sheet.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** The title and subtitle of an audio route row (layout privator_call_audioroute_item). */
open class AudioRouteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    MaterialTextView(context, attrs, defStyleAttr)
