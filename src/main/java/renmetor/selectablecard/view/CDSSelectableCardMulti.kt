package renmetor.selectablecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem

/**
 * The accounts of the mobile payments service to choose from: a title, a description and one card
 * ([SelectableCardMultiItemView], its account's name and IBAN) per account; tapping a card hands it to
 * the listener. With save and cancel buttons when their texts are set.
 */
class CDSSelectableCardMulti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val description = TextView(context)
    private val cards = LinearLayout(context).apply { orientation = VERTICAL }
    private val saveButton = Button(context).apply { visibility = GONE }
    private val cancelButton = Button(context).apply { visibility = GONE }
    private var listener: ((SelectCardItem) -> Unit)? = null
    private var items: List<SelectCardItem> = emptyList()

    init {
        orientation = VERTICAL
        listOf(title, description, cards, saveButton, cancelButton).forEach(::addView)
    }

    fun setSelectItemListener(listener: (SelectCardItem) -> Unit) {
        this.listener = listener
    }

    fun setTitle(text: CharSequence) { title.text = text }

    fun setDescription(text: CharSequence) { description.text = text }

    fun setSaveButtonText(text: CharSequence) { saveButton.text = text; saveButton.visibility = VISIBLE }

    fun setCancelButtonText(text: CharSequence) { cancelButton.text = text; cancelButton.visibility = VISIBLE }

    fun setItems(list: List<SelectCardItem>) {
        items = list
        cards.removeAllViews()
        list.forEach { item ->
            cards.addView(LinearLayout(context).apply {
                orientation = VERTICAL
                addView(TextView(context).apply { text = listOfNotNull(item.cardName, item.cardNumber).joinToString(" · ") })
                addView(SelectableCardMultiItemView(context).apply {
                    multiSelect = true
                    selectCardItem = item
                    updateViews()
                })
                setOnClickListener { listener?.invoke(item) }
            })
        }
    }

    /** The cards again, after a choice. */
    fun refresh() = setItems(items)
}
