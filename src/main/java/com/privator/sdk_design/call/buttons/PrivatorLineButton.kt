package com.privator.sdk_design.call.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The bottom sheet's handle line (layout privator_bottom_sheet_widget_layout). */
open class PrivatorLineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr)
