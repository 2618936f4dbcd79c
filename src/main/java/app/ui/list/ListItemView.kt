/*
 * Renders a list row with title, text and hint lines plus an optional action icon. Every property
 * setter re-renders through updateViews, which hides blank lines and also hides the icon when no
 * action is set. Taps on the row or on the icon run customAction. At construction, styled
 * attributes can supply the three texts.
 */
package app.ui.list

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.CdsItemListBinding
import it.torralin.evmera.desio.brianza.R

/**
 * The defStyleAttr argument is accepted but never read, and the superclass receives null for the
 * attribute set.
 */
class ListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null){

    private lateinit var binding : CdsItemListBinding

    /**
     * This block runs before the property declarations and the attribute block below, so binding
     * is ready before any setter calls updateViews.
     */
    init {
        binding = CdsItemListBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        // Both listeners read customAction at tap time, so an action set later takes effect. While
        // it is null, a tap does nothing.
        binding.customActionItemList.setOnClickListener { customAction?.invoke() }
        binding.itemContainer.setOnClickListener { customAction?.invoke() }
    }

    var title : CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }

    var texto : CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }

    var hint : CharSequence? = null
        set(value) {
            field = value
            updateViews()
        }

    var hintColor : Int? = null
        set(value) {
            field = value
            updateViews()
        }

    var customIconList : Int? = null
        set(value) {
            field = value
            updateViews()
        }

    var customColorTexto : Int? = null
        set(value) {
            field = value
            updateViews()
        }

    var autoSizeText : Boolean? = null
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Setting an action also shows the icon and can switch the text to the default call-to-action
     * colour.
     */
    var customAction : (() -> Unit)? = null
        set(value) {
            field = value
            updateViews()
        }

    init {
        // Attributes are read from the passed attribute set and the theme
        context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttrs.ListItemView,
            0, 0
        ).apply {
            try {
                // These read by index into the ListItemView styleable array. Each assignment goes
                // through its setter, so updateViews runs three times here and once more below.
                title = this.getString(2)
                texto = this.getString(1)
                hint = this.getString(0)
                updateViews()
            } finally {
                // recycle sits in finally, so the TypedArray is released even if a read throws.
                recycle()
            }
        }
    }

    fun updateViews(){
        binding.titleItemList.text = title
        binding.textItemList.text = texto
        binding.hintItemList.text = hint

        // hintColor is used as a colour value directly, whereas customColorTexto is a resource id
        // resolved through ContextCompat. A null hintColor keeps the current colour.
        hintColor?.let { binding.hintItemList.setTextColor(it) }

        binding.hintItemList.visibility = if (hint.isNullOrBlank()) GONE else VISIBLE
        binding.textItemList.visibility = if (texto.isNullOrBlank()) GONE else VISIBLE
        binding.titleItemList.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
        binding.customActionItemList.visibility = if (customAction == null) GONE else VISIBLE

        customIconList?.let { binding.customActionItemList.setImageResource(it) }

        // The default colour applies only when there is an action and no custom colour; otherwise
        // customColorTexto, just below, decides the colour.
        if(customAction != null && customColorTexto == null){
            binding.textItemList.setTextColor(ContextCompat.getColor(context, R.color.textCtaTertiary))
        }

        customColorTexto?.let { binding.textItemList.setTextColor(ContextCompat.getColor(context, it)) }

        // Only true enables this. The text is kept to one line and sized between 10 and 16 dp in 2
        // dp steps (10, 12, 14 or 16).
        if(autoSizeText == true) {
            binding.textItemList.maxLines = 1
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textItemList,
                10,
                16,
                2,
                TypedValue.COMPLEX_UNIT_DIP
            );
        }

        // Text and visibility changes can alter the row's size, so it is both redrawn and
        // re-measured.
        invalidate()
        requestLayout()
    }

}
