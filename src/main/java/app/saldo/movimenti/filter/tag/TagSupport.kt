package app.saldo.movimenti.filter.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentSaldoEMovimentiFiltraTagBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tag.SaldoEMovimentiFiltraTagFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

/** Base of the tag screen: its view model from the app's container. */
open class FilterBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The tag screen's argument: true as the list's filter by tag, false to tag the movement picked. */
data class FilterArgs(val isFilter: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterArgs {
            bundle.classLoader = FilterArgs::class.java.classLoader
            return FilterArgs(if (bundle.containsKey("isFilter")) bundle.getBoolean("isFilter") else false)
        }
    }
}

/** A tag picked or dropped on the tag screen. */
interface TagListener {
    fun onTagAdded(value: String)
    fun onTagRemoved(value: String)
}

/**
 * The tags found, one checkable row each, and the tags picked ([selectedTags]) as chips of a
 * [ChipGroup] ([bind]); a change goes to the [listener].
 */
class TagResultsAdapter(private val listener: WeakReference<TagListener>) :
    ListAdapter<String, TagResultsAdapter.ViewHolder>(DIFF) {

    val selectedTags = LinkedHashSet<String>()

    class ViewHolder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(CheckBox(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = getItem(position)
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = tag
        holder.box.isChecked = tag in selectedTags
        holder.box.setOnCheckedChangeListener { _, checked -> if (checked) add(tag) else remove(tag) }
    }

    fun add(tag: String) {
        if (selectedTags.add(tag)) {
            notifyDataSetChanged()
            listener.get()?.onTagAdded(tag)
        }
    }

    fun remove(tag: String) {
        if (selectedTags.remove(tag)) {
            notifyDataSetChanged()
            listener.get()?.onTagRemoved(tag)
        }
    }

    /** The tags picked as chips of [chips]; a chip's close icon drops its tag. */
    fun bind(chips: ChipGroup, context: Context) {
        chips.removeAllViews()
        selectedTags.forEach { tag ->
            val chip = LayoutInflater.from(context).inflate(R.layout.cds_single_chip_layout, chips, false) as Chip
            chip.text = tag
            chip.setOnCloseIconClickListener { remove(tag) }
            chips.addView(chip)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}

/** The keyboard's search key: the list already follows the text. */
object SearchEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}

/** The tags holding the text typed; the field's icon clears a text, else shows the search. */
class SearchTagTextWatcher(
    private val binding: FragmentSaldoEMovimentiFiltraTagBinding,
    private val closeIcon: Drawable?,
    private val colorStateList: ColorStateList,
    private val searchIcon: Drawable?,
    private val fragment: SaldoEMovimentiFiltraTagFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim().orEmpty()
        binding.searchTag.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.searchTag.endIconDrawable = if (text.isEmpty()) searchIcon else closeIcon
        binding.searchTag.setEndIconTintList(colorStateList)
        binding.searchTag.setEndIconOnClickListener { if (text.isNotEmpty()) binding.textInputSearchTag.text = null }
        fragment.viewModel.searchTags(text)
    }
}

/** "Aggiungi": the text typed becomes a tag picked. */
class AddTagClickListener(
    private val binding: FragmentSaldoEMovimentiFiltraTagBinding,
    private val fragment: SaldoEMovimentiFiltraTagFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tag = binding.textInputSearchTag.text?.toString()?.trim().orEmpty()
        if (tag.isEmpty()) return
        fragment.tagAdapter.add(tag)
        binding.textInputSearchTag.text = null
    }
}

/** Conferma: the tags picked filter the list, or become the movement's tags at the bank. */
class ConfirmClickListener(private val fragment: SaldoEMovimentiFiltraTagFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.confirmTags(fragment.args.isFilter)
    }
}

/** Whether the tags are loading. */
class TagFlow(viewModel: SaldoEMovimentiViewModel) : Flow<Boolean> by viewModel.tagsLoading

class TagFlowCollector(private val fragment: SaldoEMovimentiFiltraTagFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = fragment.updateLoadingVisibility(value)
}

/** The tags found: the list, or the placeholder when none. */
class TagResultsObserver(private val fragment: SaldoEMovimentiFiltraTagFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        fragment.tagAdapter.submitList(value)
        fragment.showPlaceholder(fragment.binding, value.isEmpty())
    }
}

/** The tags are kept: back to the screen that opened this one. */
class TagUpdateObserver(private val fragment: SaldoEMovimentiFiltraTagFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}
