/*
 * Shows the user's tags filtered by a search. TagsObserver passes each list from the view model to
 * the fragment's tagAdapter, and SearchTextWatcher passes each search text to it. The adapter
 * keeps both inputs, so either one arriving recomputes the rows shown. Rows are built in code
 * instead of inflated from a layout.
 */
package app.ui.screens.profile.categories.tags

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentCategorieMovimentiTagListBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.CategorieMovimentiTagListFragment

/** The user's tags (those holding the text searched), each with its delete button. */
class TagListAdapter(private val listener: Listener) : RecyclerView.Adapter<TagListAdapter.ViewHolder>() {

    interface Listener {
        fun showDeleteTagDialog(tag: String?)
    }

    class ViewHolder(val row: LinearLayout, val name: TextView, val delete: Button) : RecyclerView.ViewHolder(row)

    /**
     * The full list last submitted; shown is always derived from it and search.
     */
    private var tags: List<String> = emptyList()
    private var search: String = ""
    private var shown: List<String> = emptyList()

    fun submitList(list: List<String>) {
        // The stored search is applied again, so a reload keeps the filter: with search "cas", the
        // list ["Casa", "Auto"] shows only ["Casa"].
        tags = list
        filter(search)
    }

    fun filter(text: String) {
        search = text
        // The match ignores case and uses the text as a substring, so an empty text matches every
        // tag.
        shown = tags.filter { it.contains(text, true) }
        // There is no diffing here, so every row is redrawn on each list or search change.
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context)
        val delete = Button(context).apply { setText(R.string.categorie_movimenti_dettaglio_elimina_form_elimina_btn) }
        // A width of 0 with weight 1 lets the name fill the space the button leaves, keeping the
        // button at its own size at the row's end.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(delete)
        return ViewHolder(row, name, delete)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = shown[position]
        holder.name.text = tag
        // The listener is set again on every bind, so a recycled holder reports the tag of its
        // current row and not an earlier one.
        holder.delete.setOnClickListener { listener.showDeleteTagDialog(tag) }
    }
}

/** The tags from the bank: the list, or the placeholder when there is none. */
class TagsObserver(private val fragment: CategorieMovimentiTagListFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        fragment.tagAdapter.submitList(value)
        // The placeholder follows the full list, not the filtered one, so a search that matches
        // nothing leaves the placeholder hidden.
        fragment.setLoadingVisible(false)
        fragment.updateEmptyPlaceholder(fragment.binding, value.isEmpty())
    }
}

class MessageObserver(private val fragment: Fragment) : Observer<String> {
    override fun onChanged(value: String) = Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
}

/** The search: the tags holding the text; the field's icon clears it (a cross) once there is text. */
class SearchTextWatcher(
    private val binding: FragmentCategorieMovimentiTagListBinding,
    private val crossDrawable: Drawable?,
    private val iconTintList: ColorStateList,
    private val searchDrawable: Drawable?,
    private val fragment: CategorieMovimentiTagListFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Trimming makes a text of only spaces count as empty, which brings back the search icon
        // and shows all tags.
        val text = s?.toString()?.trim().orEmpty()
        binding.searchTag.setEndIconTintList(iconTintList)
        // The icon switches to the cross as soon as any non-blank text is typed.
        binding.searchTag.endIconDrawable = if (text.isEmpty()) searchDrawable else crossDrawable
        fragment.tagAdapter.filter(text)
    }
}
