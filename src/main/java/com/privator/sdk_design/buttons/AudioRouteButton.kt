package com.privator.sdk_design.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/** The button of the audio route action (layout privator_action_button_audioroute). */
open class AudioRouteButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle) :
    MaterialButton(context, attrs, defStyleAttr)
