/*
 * Builds a call action as a vertical, horizontally centred column from the privator_action_button
 * layout. It exposes the layout's button and its label through the generated binding.
 */
package com.privator.sdk_design.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.privator.sdk_design.databinding.PrivatorActionButtonBinding

/** A call action: its button with the action's label below (layout privator_action_button). */
open class PrivatorActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent puts the layout's views into this LinearLayout, so the init block
     * below arranges them.
     */
    private val binding = PrivatorActionButtonBinding.inflate(LayoutInflater.from(context), this)

    val button: MaterialButton get() = binding.privatorButtonView

    val label: MaterialTextView? get() = binding.privatorLabelView

    /**
     * Runs after the binding is created, so these settings apply to the children already added.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
