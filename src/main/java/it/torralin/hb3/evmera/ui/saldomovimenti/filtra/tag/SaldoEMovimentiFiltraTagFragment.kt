/*
 * Lets the user choose tags, either to filter movements or to tag the movement currently selected,
 * and `args.isFilter` picks the mode. The view model is shared across the navigation graph, so the
 * starting selection is read from it and every change is written back to it. On view creation the
 * fragment localizes its texts, sets up the list and search field, and seeds the adapter's
 * selection. It then attaches observers and collectors, shows the loading state and finally calls
 * `loadTags`. Each add or remove sends the adapter's whole current selection to
 * `updateSelectedTags`.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tag

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.appcompat.app.AlertDialog

import kotlin.collections.toList

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel

import app.saldo.movimenti.filter.tag.AddTagClickListener
import app.saldo.movimenti.filter.tag.ConfirmClickListener
import app.saldo.movimenti.filter.tag.FilterArgs
import app.saldo.movimenti.filter.tag.FilterBaseFragment
import app.saldo.movimenti.filter.tag.SearchEditorActionListener
import app.saldo.movimenti.filter.tag.SearchTagTextWatcher
import app.saldo.movimenti.filter.tag.TagFlow
import app.saldo.movimenti.filter.tag.TagFlowCollector
import app.saldo.movimenti.filter.tag.TagListener
import app.saldo.movimenti.filter.tag.TagResultsAdapter
import app.saldo.movimenti.filter.tag.TagResultsObserver
import app.saldo.movimenti.filter.tag.TagUpdateObserver
import app.ui.binding.FragmentSaldoEMovimentiFiltraTagBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction

import ca.cards.support.AppUiHelpers

import unnamed.ChipTagsObserver

import java.lang.ref.WeakReference

class SaldoEMovimentiFiltraTagFragment :
    FilterBaseFragment(R.layout.fragment_saldo_e_movimenti_filtra_tag),
    TagListener {

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Scoped to `saldo_e_movimenti_navigation`, so this instance lives as long as that graph's
     * back stack entry. The selected movement and filter tags read here are therefore the same
     * ones other destinations in that graph see.
     */
    val viewModel: SaldoEMovimentiViewModel by navGraphViewModels(R.id.saldo_e_movimenti_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentSaldoEMovimentiFiltraTagBinding

    var dialog: AlertDialog? = null

    /**
     * The adapter gets a weak reference to the fragment, so holding the adapter does not keep the
     * fragment alive.
     */
    @JvmField val tagAdapter = TagResultsAdapter(WeakReference(this))

    val args by navArgs<FilterArgs>()

    // Shows the empty-state placeholder and hides the results list, or the other way round
    fun showPlaceholder(binding: FragmentSaldoEMovimentiFiltraTagBinding, show: Boolean) {
        binding.placeholderIcon.isVisible = show
        binding.placeholderTitle.isVisible = show
        binding.placeholderSubtitle.isVisible = show
        binding.saldoEMovimentiResultsRecyclerView.isVisible = show.not()
    }

    fun updateLoadingVisibility(show: Boolean) {
        // The list's visibility depends only on whether any results are loaded, not on `show`. For
        // example, `show = true` with a null or empty `tagResults` leaves the list invisible and
        // the loader visible. Using INVISIBLE rather than GONE keeps the list's layout space.
        val hasTags = viewModel.tagResults.value.isNullOrEmpty().not()
        binding.saldoEMovimentiResultsRecyclerView.visibility = if (hasTags.not()) View.INVISIBLE else View.VISIBLE
        binding.loadingPlaceholder.visibility = if (show.not()) View.GONE else View.VISIBLE
    }

    override fun onTagAdded(value: String) {
        // The added value itself is unused. The full selection is copied into a new list and sent
        // with the mode flag, so the view model always receives the complete set rather than a
        // delta.
        viewModel.updateSelectedTags(tagAdapter.selectedTags.toList(), args.isFilter)
    }

    /**
     * Mirrors `onTagAdded`. Removal also sends the full remaining selection, not the removed
     * value.
     */
    override fun onTagRemoved(value: String) {
        viewModel.updateSelectedTags(tagAdapter.selectedTags.toList(), args.isFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSaldoEMovimentiFiltraTagBinding.bind(view)

        // The toolbar title depends on the mode: filtering uses the filter title, otherwise the
        // tagging title is used.
        setupToolbarAndSystemBackWithDefaultAction(
            viewModel.localize(
                getString(
                    if (args.isFilter) R.string.saldoemovimenti_filtra_per_tag_nav_title else R.string.saldoemovimenti_tagga_tag_titolo_nav,
                )
            )
        )

        binding.buttonConfirm.text = viewModel.localize(getString(R.string.saldoemovimenti_filtra_per_tag_confirm_button))
        binding.searchTag.editText?.hint = viewModel.localize(getString(R.string.saldoemovimenti_filtra_per_tag_cerca_tag_label))
        binding.tagsDescriptionLabel.text = viewModel.localize(getString(R.string.saldoemovimenti_tagga_movimento_descrizione_label))
        binding.addTagCta.text = viewModel.localize(getString(R.string.saldoemovimenti_tagga_aggiungi_cta_key))
        binding.periodLabel.text = viewModel.localize(getString(R.string.saldoemovimenti_form_tag_ultimi_inseriti_ris_ricerca_label))
        binding.placeholderTitle.text = viewModel.localize(getString(R.string.saldoemovimenti_filtra_per_tag_placeholder_title_key))
        binding.placeholderSubtitle.text = viewModel.localize(getString(R.string.saldoemovimenti_filtra_per_tag_content_key))

        binding.saldoEMovimentiResultsRecyclerView.apply {
            layoutManager = LinearLayoutManager(super.requireContext())
            adapter = tagAdapter
        }

        // Colors
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.textCtaTertiary))
        // `mutate()` gives this drawable its own state, so tinting it does not recolor other users
        // of the same resource. Both icons use the same tertiary CTA color.
        val closeIcon = requireContext().getDrawable(R.drawable.ic_close_edit)?.mutate()?.apply {
            setTintList(colorStateList)
        }
        val searchIcon = requireContext().getDrawable(R.drawable.ic_search_20dp)?.mutate()?.apply {
            setTintList(colorStateList)
        }

        // Text input
        binding.searchTag.editText?.setOnEditorActionListener(SearchEditorActionListener)
        binding.textInputSearchTag.addTextChangedListener(
            SearchTagTextWatcher(binding, closeIcon, colorStateList, searchIcon, this)
        )

        // The description label and the add-tag button appear only in tagging mode. In filter mode
        // the user can only pick from existing tags.
        binding.tagsDescriptionLabel.isVisible = args.isFilter.not()
        binding.addTagCta.isVisible = args.isFilter.not()

        binding.addTagCta.setOnClickListener(AddTagClickListener(binding, this))
        binding.buttonConfirm.setOnClickListener(ConfirmClickListener(this))

        // Seeds the selection from the selected movement's tags when tagging, or from the current
        // filter tags when filtering. A null source becomes an empty list.
        val tags = args.isFilter
            .let { isFromFilter ->
                if (isFromFilter.not())
                    viewModel.selectedMovement.value?.tags.orEmpty()
                else
                    viewModel.selectedFilterTags.value.orEmpty()
            }
        tagAdapter.selectedTags.addAll(tags)

        // UI state errors are routed to the activity's shared error handler for as long as this
        // view lives.
        viewModel.uiState()
            .observe(viewLifecycleOwner, requireActivity().handleError())

        viewModel.tagResults.observe(viewLifecycleOwner, TagResultsObserver(this))

        viewModel.availableTags.observe(viewLifecycleOwner, ChipTagsObserver(0, this))
        viewModel.selectedFilterTags.observe(viewLifecycleOwner, ChipTagsObserver(1, this))

        AppUiHelpers.collectWithLifecycle(TagFlow(viewModel), viewLifecycleOwner, TagFlowCollector(this))

        viewModel.tagEvents.observe(
            viewLifecycleOwner,
            TagUpdateObserver(this)
        )

        // The loader is shown before `loadTags()` is called, so it is already visible while the
        // request runs.
        updateLoadingVisibility(true)
        viewModel.loadTags()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
