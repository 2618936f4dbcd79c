/*
 * Shows the category list for one tab. It binds the layout, fills its labels with translated
 * strings, attaches a CategoryAdapter that reports taps back through Listener, and wires the add
 * button. It enters a loading state, observes the shared view model's categories, then asks for a
 * load. Each emission replaces the list, toggles the empty placeholder and ends loading. Opening a
 * category navigates to the detail screen.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.bank.client.ui.databinding.FragmentCategorieMovimentiListBinding
import app.bank.client.ui.screens.profile.categories.sections.AddCategoryClickListener
import app.bank.client.ui.screens.profile.categories.sections.CategorieSectionFragment
import app.bank.client.ui.screens.profile.categories.sections.CategoryAdapter
import app.bank.client.ui.screens.profile.categories.sections.CategoryAdapter.Listener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiViewModel

class CategorieMovimentiListFragment : CategorieSectionFragment(R.layout.fragment_categorie_movimenti_list), Listener {

    /**
     * The graph id matches the host fragment, so categories loaded here live in the view model the
     * host also holds.
     */
    val viewModel: CategorieMovimentiViewModel by navGraphViewModels(R.id.categorie_movimenti_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentCategorieMovimentiListBinding

    lateinit var categoryAdapter: CategoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCategorieMovimentiListBinding.bind(view)
        categoryAdapter = CategoryAdapter(this)
        binding.run {
            categorieMovimentiList.adapter = categoryAdapter
            categorieMovimentiTopSectionTitle.text = viewModel.translate(getString(R.string.categorie_movimenti_info_titolo_imposta_tue_regole_label))
            categorieMovimentiEmptyPlaceholderTitle.text = viewModel.translate(getString(R.string.categorie_movimenti_info_titolo_nessuna_regola_placeholder))
            categorieMovimentiEmptyPlaceholderDescription.text = viewModel.translate(getString(R.string.categorie_movimenti_info_descrizione_nessuna_regola_placeholder))
            fabAddButton.setOnClickListener(AddCategoryClickListener(this@CategorieMovimentiListFragment))
        }

        // The loading state starts before the observer is registered, and the first emission
        // clears it.
        setLoadingState(true)
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            categoryAdapter.submitList(categories)
            val categoriesEmpty = categories.isEmpty()
            // An empty list only shows the placeholder. The list view itself stays visible.
            binding.categorieMovimentiEmptyPlaceholder.visibility = if (categoriesEmpty) View.VISIBLE else View.GONE
            categoryAdapter.notifyDataSetChanged()
            setLoadingState(false)
        }
        // The load is requested after the observer is in place, so its result reaches the adapter.
        viewModel.loadCategories()
    }

    fun setLoadingState(isLoading: Boolean) {
        // INVISIBLE keeps the list's layout space while loading, and GONE removes the placeholder
        // from layout once loading ends.
        binding.categorieMovimentiList.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.loadingPlaceholder.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun openCategoryDetail(id: Int?) {
        findNavController().navigate(
            R.id.action_categorieMovimentiFragment_to_categorieMovimentiDetailFragment,
            bundleOf(
                "category_id" to (id ?: -1)
            )
        )
    }
}
