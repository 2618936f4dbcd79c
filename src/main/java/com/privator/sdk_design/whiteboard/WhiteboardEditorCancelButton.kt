package com.privator.sdk_design.whiteboard

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/** The whiteboard editor's cancel button (layout privator_action_button_cancel). */
open class WhiteboardEditorCancelButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle) :
    MaterialButton(context, attrs, defStyleAttr)
