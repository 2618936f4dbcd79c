/*
 * Shows a searchable list of categories for filtering balance and movements, and records the
 * user's choice in a view model shared across the saldo_e_movimenti_navigation graph.
 * onViewCreated binds the view, sets translated texts and starts loading categories. It then
 * registers observers on the view model's LiveData and adds search and confirm listeners. Finally
 * it preselects the category that holds the selected movement's subcategory. Taps in the list and
 * preselection both go through viewModel.selectCategory.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria

import android.os.Bundle
import android.view.View

import androidx.navigation.navGraphViewModels

import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction

import it.torralin.evmera.desio.brianza.R
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.hb3.evmera.databinding.SaldoEMovimentiFiltraCategoriaFragmentBinding
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel

import unnamed.CategoryFilterObserver

class SaldoEMovimentiFiltraCategoriaFragment : BaseFragment(R.layout.saldo_e_movimenti_filtra_categoria_fragment) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SaldoEMovimentiFiltraCategoriaFragmentBinding

    /**
     * Scoped to the navigation graph's back stack entry, so every fragment in that graph gets this
     * same instance and sees the same selection.
     */
    val viewModel by navGraphViewModels<SaldoEMovimentiViewModel>(R.id.saldo_e_movimenti_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Built when the fragment is constructed; the listener reads viewModel only when a click
     * arrives, after the view exists.
     */
    val categoryAdapter = CategoryAdapter(onCategoryClickListener = object :
        CategoryAdapter.OnCategoryClickListener {
        override fun onCategoryClick(category: UiCategory) {
            viewModel.selectCategory(category)
        }
    })

    /**
     * Takes the binding as a parameter instead of using the field, so callers decide which binding
     * is changed.
     */
    fun showPlaceholder(binding: SaldoEMovimentiFiltraCategoriaFragmentBinding, show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.placeholderIcon.visibility = visibility
        binding.placeholderTitle.visibility = visibility
        binding.placeholderSubtitle.visibility = visibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SaldoEMovimentiFiltraCategoriaFragmentBinding.bind(view)
        // Each visible label passes its resource string through viewModel.translate before
        // display.
        setupToolbar(viewModel.translate(getString(R.string.saldoemovimenti_filtra_per_categoria_nav_title)))
        viewModel.loadCategories()
        viewModel.uiEvents.observe(viewLifecycleOwner, UiEventObserver(this))

        viewModel.getUiState().observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.categories.observe(viewLifecycleOwner, CategoryFilterObserver(0, this))
        viewModel.filteredCategories.observe(viewLifecycleOwner, CategoryFilterObserver(1, this))
        viewModel.selectionEvents.observe(viewLifecycleOwner, CategorySelectionObserver(this))


        binding.categoryDescriptionLabel.text = viewModel.translate(getString(R.string.listaselezione_categorizzamovimento_title_label))
        binding.buttonConfirm.text = viewModel.translate(getString(R.string.saldoemovimenti_filtra_per_categoria_conferma_button))
        binding.searchCategory.editText?.hint = viewModel.translate(getString(R.string.saldoemovimenti_filtra_per_categoria_cerca_categoria_label))
        binding.placeholderTitle.text= viewModel.translate(getString(R.string.saldoemovimenti_filtra_per_categoria_placeholder_title_key))
        binding.placeholderSubtitle.text= viewModel.translate(getString(R.string.saldoemovimenti_filtra_per_categoria_content_key))

        binding.recyclerCategory.adapter = categoryAdapter
        binding.textInputSearchCategory.addTextChangedListener(SearchTextWatcher(this))
        binding.searchCategory.editText?.setOnEditorActionListener(SearchEditorActionListener)
        binding.searchCategory.setupToolbarAndSystemBackWithDefaultAction(requireContext())
        binding.buttonConfirm.setOnClickListener(ConfirmClickListener(this))

        // Preselect the category that contains the selected movement's subcategory
        val selectedMovement = viewModel.selectedMovement.value
        // Reads categories.value synchronously, so if loading has not yet filled it, nothing is
        // preselected. find returns the first category that has a match, so a subcategory listed
        // under two categories selects the earlier one.
        val selectedCategory = viewModel.categories.value?.find { c ->
            val sub = c.subcategories?.any { s ->
                s.value== selectedMovement?.idCategoriaPfm
            } ?: false
            // Categories with null subcategories count as no match because of the elvis default.
            sub
        }
        selectedCategory?.let {
            viewModel.selectCategory(it)
        }
    }

    // Drops subcategories "103" and "1201", then categories left without subcategories
    fun filterCategories(categories: List<UiCategory>): List<UiCategory> {
        // Example: subcategories [103, 5] become [5] and the category is kept; [1201] becomes
        // empty and the category is removed; null stays null and is removed too.
        return categories.map { category ->
            val newSubcategories = category.subcategories?.filter {
                it.value != "103" && it.value != "1201"
            }
            category.copy(subcategories = newSubcategories)
        }.filter {
            !it.subcategories.isNullOrEmpty()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
