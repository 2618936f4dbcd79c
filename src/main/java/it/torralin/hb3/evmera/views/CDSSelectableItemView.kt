/*
 * Shows a selectable card built from an inflated layout holding a title, subtitle, icon and
 * checkbox, and keeps the card's background and the icon's tint in step with whether the checkbox
 * is ticked and whether the item is enabled. Title, subtitle and image come from XML attributes at
 * construction and can be set later. Each write re-runs updateAppearance, which rebinds the texts
 * and image and picks one of three backgrounds. The checked state lives only in the checkbox, so
 * every read and write of checked goes through it.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView

import it.torralin.evmera.desio.brianza.R

import app.base.ui.common.binding.CdsSelectableItemBinding
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs

class CDSSelectableItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init. The property initializers below store their null defaults directly
     * and don't run the setters, so nothing reads the binding before it exists.
     */
    private lateinit var binding: CdsSelectableItemBinding
    var titleText: CharSequence? = null
        set(value) {
            field = value
            updateAppearance()
        }
    var subtitleText: CharSequence? = null
        set(value) {
            field = value
            updateAppearance()
        }
    /**
     * Nullable and separate from this view's own enabled state: it only toggles the card and
     * checkbox. Null counts as enabled there and in the background choice.
     */
    var enabled: Boolean? = null
        set(value) {
            field = value
            binding.cardView.isEnabled = value ?: true
            binding.cdsConditionChk.isEnabled = value ?: true
            updateAppearance()
        }
    var imageRes: Drawable? = null
        set(value) {
            field = value
            updateAppearance()
        }

    /**
     * Has no backing field, so the value is the checkbox's own. A write repeats the background
     * choice of updateAppearance without rebinding the texts or image.
     */
    var checked: Boolean
        get() = binding.cdsConditionChk.isChecked
        set(value) {
            binding.cdsConditionChk.isChecked = value
            binding.icon.clearColorFilter()
            if (checked && (enabled == true || enabled == null))
                binding.cardView.background =
                    context.getDrawable(R.drawable.bg_card_selectable_selected_not_transparent)
            else if (checked && enabled == false) {
                binding.cardView.background =
                    context.getDrawable(R.drawable.bg_card_selectable_disabled_not_transparent)
                binding.icon.setColorFilter(
                    ContextCompat.getColor(context, R.color.textCtaDisabled),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else
                binding.cardView.background = context.getDrawable(
                    R.drawable.bg_card_selectable_unselected_not_transparent
                )
        }

    init {
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView below gives it this FrameLayout's default ones.
        val view = LayoutInflater.from(context).inflate(R.layout.cds_selectable_item, null, false)
        val cardView: ConstraintLayout =
            view.findViewById(R.id.cardView) ?: throw view.missingViewException(R.id.cardView)
        val cdsConditionChk: MaterialCheckBox =
            view.findViewById(R.id.cds_condition_chk)
                ?: throw view.missingViewException(R.id.cds_condition_chk)
        val icon: ShapeableImageView =
            view.findViewById(R.id.icon) ?: throw view.missingViewException(R.id.icon)
        val subtitle: TextView = view.findViewById(R.id.subtitle) ?: throw view.missingViewException(R.id.subtitle)
        val title: TextView = view.findViewById(R.id.title) ?: throw view.missingViewException(R.id.title)
        binding = CdsSelectableItemBinding(view as ConstraintLayout, cardView, cdsConditionChk, icon, subtitle, title)
        // Sibling items share the checkbox's id, so a state restored by id would be one item's for all:
        // the screens set it.
        cdsConditionChk.isSaveEnabled = false

        addView(binding.root)
        // Attribute index 2 fills the title, 1 the subtitle and 0 the image. A missing string or
        // drawable yields null.
        val p: TypedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.selectableItemView, 0, 0)
        try {
            titleText = p.getString(2)
            subtitleText = p.getString(1)
            imageRes = p.getDrawable(0)
            updateAppearance()
        } finally {
            // Recycled even when a read throws, since TypedArray instances are pooled.
            p.recycle()
        }
    }

    /**
     * Called by every property setter and once from init, so all the displayed state is rebuilt
     * from the fields each time.
     */
    private fun updateAppearance() {
        binding.title.text = titleText
        binding.subtitle.text = subtitleText
        binding.icon.setImageDrawable(imageRes)
        // Cleared first so a grey tint from an earlier disabled checked state doesn't linger once
        // the item is enabled or unchecked.
        binding.icon.clearColorFilter()
        // There are three cases. Checked with enabled true or null gives the selected card.
        // Checked with enabled false gives the disabled card and a greyed icon. Anything unchecked
        // gives the unselected card, whatever enabled is. For example, checked=true with
        // enabled=null picks the selected background.
        if (checked && (enabled == true || enabled == null))
            binding.cardView.background =
                context.getDrawable(R.drawable.bg_card_selectable_selected_not_transparent)
        else if (checked && enabled == false) {
            binding.cardView.background =
                context.getDrawable(R.drawable.bg_card_selectable_disabled_not_transparent)
            binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.textCtaDisabled), PorterDuff.Mode.SRC_ATOP)
        } else
            binding.cardView.background =
                context.getDrawable(R.drawable.bg_card_selectable_unselected_not_transparent)

        // A text or image change can change the size, so a relayout is requested as well as a
        // redraw.
        invalidate()
        requestLayout()
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.cdsConditionChk.setOnCheckedChangeListener(listener)
    }
}

/**
 * Private to this file, so the same-named helpers in the other view files of this package don't
 * clash with it.
 */
private fun View.missingViewException(id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
