/*
 * Wraps the children declared inside it in XML into a collapsible section. The constructor
 * inflates the accordion layout and reads the title, expanded state and content padding from
 * attributes. onFinishInflate then moves the declared children into the content container. Each
 * later change to expanded or title re-renders through updateViews.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.CdsAccordionBinding
import app.ui.list.AccordionClickListener
import it.torralin.evmera.desio.brianza.R

class CDSAccordionView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    var expandedListener:OnExpandedListener? = null
    var expanded: Boolean = false
        set(isExpanded) {
            field = isExpanded
            updateViews()
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }

    lateinit var binding: CdsAccordionBinding

    init {

        // Inflated without a parent, so nothing is attached until onFinishInflate adds the root.
        // It must come before the reads below, because the title and expanded setters call
        // updateViews, which uses the binding.
        binding = CdsAccordionBinding.inflate(LayoutInflater.from(context))

        // styleable indices: 0 = expanded, 1 = title, 2 = horizontal padding of the content
        with(context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CDSAccordionView, 0, 0)) {

            title = getString(1)
            expanded = getBoolean(
                0,
                false
            )

            // The default of 24 is in pixels, not dp. With the attribute absent, the content gets
            // 24 px on the left and right and no vertical padding.
            val pixelsPadding = getDimensionPixelSize(
                2,
                24
            )

            binding.cdsAccordionContent.setPadding(
                pixelsPadding, 0,
                pixelsPadding, 0
            )
        }

    }


    override fun onFinishInflate() {

        // The children are copied out before removeAllViews so they can be moved into the content
        // container instead of being lost.
        val children = ArrayList<View>().also { list ->
            for (i in 0 until childCount) list += getChildAt(i)
        }
        removeAllViews()

        addView(binding.root)
        val views = binding

        views.cdsAccordionTitle.setOnClickListener(AccordionClickListener(this, children))

        children.forEach {
            views.cdsAccordionContent.addView(it)
        }

        super.onFinishInflate()
    }

    fun updateViews() {
        val views = binding
        views.cdsAccordionTitle.text = title
        // Collapsing uses GONE, so the content and divider take no space. The arrow sits at the
        // end of the title and points up while open.
        views.cdsAccordionContent.visibility = if (expanded) View.VISIBLE else View.GONE
        views.cdsAccordionDivider.visibility = if (expanded) View.VISIBLE else View.GONE
        views.cdsAccordionTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (expanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue, 0
        )
        invalidate()
        // A layout pass is needed because toggling GONE changes this view's height.
        requestLayout()
    }

    fun setOnAccordionExpandedListener(callback: OnExpandedListener) {
        expandedListener = callback
    }

    interface OnExpandedListener {
        fun onExpandedChanged(expanded: Boolean)
    }
}
