/*
 * Builds the audio route action as a vertical, horizontally centred column from the
 * privator_action_button_audioroute layout. It exposes the layout's AudioRouteButton and its
 * label.
 */
package com.privator.sdk_design.call.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.privator.sdk_design.buttons.AudioRouteButton
import com.privator.sdk_design.databinding.PrivatorActionButtonAudiorouteBinding

/** The call's audio route action: its button with the route's label below (layout privator_action_button_audioroute). */
open class PrivatorAudioRouteActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PrivatorActionButtonAudiorouteBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The binding types this view from the layout, so the layout must declare an AudioRouteButton
     * here.
     */
    val button: AudioRouteButton get() = binding.privatorButtonView

    /**
     * Unlike the label of PrivatorActionButton, this label is non-null.
     */
    val label: MaterialTextView get() = binding.privatorLabelView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
