/*
 * Shows a title, a subtitle and an optional checkbox, filled from XML attributes and kept in step
 * by updateViews, which every property setter calls. The checked state lives in the checkbox
 * itself. Callers hear about checkbox changes and taps on a separate detail area through the two
 * listener setters.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.CdsConditionViewBinding

class CDSConditionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: CdsConditionViewBinding

    var titleText: CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }
    var subTitleText: CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }
    var checkEnabled: Boolean = false
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Has no backing field: reads and writes go straight to the checkbox, so its change listener
     * also fires when the value is set from code.
     */
    var checked: Boolean
        get() = binding.cdsConditionChk.isChecked
        set(value) {
            binding.cdsConditionChk.isChecked = value
            updateViews()
        }

    fun updateViews() {
        val views = binding
        views.cdsConditionTitle.text = titleText
        views.cdsConditionSubtitle.text = subTitleText
        views.cdsConditionChk.visibility = if (checkEnabled) View.VISIBLE else View.GONE
        invalidate()
        requestLayout()
    }

    init {
        // Must run first, because the setters below call updateViews, which reads the binding. The
        // property initializers above assign their fields directly, so they never reach it.
        binding = CdsConditionViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // styleable indices: 0 = check enabled, 1 = subtitle, 2 = title
        with(
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.CDSConditionView,
                0,
                0
            )
        ) {
            // The try/finally recycles the attribute array even if a read throws.
            try {
                titleText = getString(
                    2
                )
                subTitleText = getString(
                    1
                )
                checkEnabled = getBoolean(
                    0, false
                )

                updateViews()
            } finally {
                recycle()
            }
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.cdsConditionChk.setOnCheckedChangeListener(listener)
    }

    fun setOnDetailClickListener(listener: View.OnClickListener?) {
        binding.cdsConditionDetailClickArea.setOnClickListener(listener)
    }
}
