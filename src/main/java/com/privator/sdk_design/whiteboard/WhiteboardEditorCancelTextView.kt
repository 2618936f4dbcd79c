package com.privator.sdk_design.whiteboard

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** The label of the whiteboard editor's cancel button (layout privator_action_button_cancel). */
open class WhiteboardEditorCancelTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    MaterialTextView(context, attrs, defStyleAttr)
