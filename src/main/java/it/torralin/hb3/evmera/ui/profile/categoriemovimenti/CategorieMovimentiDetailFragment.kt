/*
 * Shows one movement subcategory, looked up by the id in the navigation arguments, with its title,
 * icon, a line counting its rules and the rules list in a bottom sheet. onViewCreated builds both
 * bindings, creates the adapter and fills the screen through updateUi, then registers three
 * view-model observers that each receive this fragment. The adapter reports delete and edit
 * requests back through onDeleteRule and onEditRule. These open confirmation or dropdown dialogs
 * and pass the chosen change to the view model, which is shared across the categorie_movimenti
 * navigation graph.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule
import app.ui.binding.FragmentCategorieMovimentiDetailBinding
import app.ui.binding.FragmentCategorieMovimentiDetailContentBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.setupToolbar
import app.ui.list.DialogActionListener
import app.ui.list.DropdownListener
import app.ui.screens.profile.categories.BaseCategorieFragment
import app.ui.screens.profile.categories.CategoryRuleClickListener
import app.ui.screens.profile.categories.CategoriesObserver
import app.ui.screens.profile.categories.MessageObserver
import app.ui.screens.profile.categories.UnitEventObserver
import app.ui.screens.profile.categories.CategorieMovimentiDetailArgs
import app.ui.screens.profile.categories.rules.RulesAdapter

class CategorieMovimentiDetailFragment :
    BaseCategorieFragment(R.layout.fragment_categorie_movimenti_detail),
    RulesAdapter.Listener {
    /**
     * Bound to the fragment's root view in onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: FragmentCategorieMovimentiDetailBinding
    /**
     * Inflated with binding.root as parent only for layout params (attach is false); the root is
     * attached later by adding it to the bottom sheet.
     */
    lateinit var bottomSheetBinding: FragmentCategorieMovimentiDetailContentBinding

    /**
     * getters
     */
    override val viewModel: CategorieMovimentiViewModel by navGraphViewModels(R.id.categorie_movimenti_navigation) {
        // Scoped to the navigation graph, so every destination in that graph gets the same
        // instance while the graph stays on the back stack.
        defaultViewModelProviderFactory
    }
    val args: CategorieMovimentiDetailArgs by navArgs()
    /**
     * Activity-scoped, so it is shared with every fragment of the hosting activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated before updateUi runs, since updateUi submits the rules to it.
     */
    lateinit var rulesAdapter: RulesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding = FragmentCategorieMovimentiDetailBinding.bind(view)
        bottomSheetBinding =
            FragmentCategorieMovimentiDetailContentBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )

        // Resource strings are passed through the view model's translate before display, as
        // everywhere in this fragment.
        setupToolbar(viewModel.translate(getString(R.string.categorie_movimenti_info_nav_title)))

        rulesAdapter = RulesAdapter(this)
        bottomSheetBinding.movementCategoryRulesRecycler.adapter = rulesAdapter

        // Runs after the adapter is attached, so the first rule list lands in the recycler.
        updateUi()

        bottomSheetBinding.listLabel.text =
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_info_titolo_elenco_regole_label))

        val sheet = findBottomSheet()
        sheet.addContent(bottomSheetBinding.root)
        // The content must already be in the sheet before its height is set.
        AppUiHelpers.setBottomSheetHeight(sheet, 300F, true)

        binding.fabAddButton.setOnClickListener(
            CategoryRuleClickListener(this)
        )

        // Tied to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
        // never outlive the bindings.
        viewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this))
        viewModel.message.observe(viewLifecycleOwner, MessageObserver(this))
        viewModel.unitEvent.observe(viewLifecycleOwner, UnitEventObserver(this))
    }

    fun updateUi() {
        // Searches one source first and falls back to the InAll lookup; if both return null, the
        // title and image are cleared, the placeholder text shows and the list is emptied.
        val category =
            viewModel.findSubCategoryById(args.subCategoryId)
                ?: viewModel.findSubCategoryByIdInAll(args.subCategoryId)

        val categoryRules = category?.rules

        binding.subcategoryTitle.text = category?.title

        binding.subcategoryImage.setImageDrawable(
            category?.icon?.let {
                AppCompatResources.getDrawable(requireContext(), it)
            }
        )

        when {
            // Example: a category with 3 rules shows the translated label followed by "3"; a null
            // or empty rules list shows the no-rules placeholder.
            categoryRules.isNullOrEmpty().not() ->
                binding.rulesNumber.text =
                    String.format(
                        "%s %s",
                        viewModel.translate(requireContext().getString(R.string.categorie_movimenti_dettaglio_info_descrizione_regole_impostate_X)),
                        categoryRules?.size.toString()
                    )
            else -> binding.rulesNumber.text = viewModel.translate(requireContext().getString(R.string.categorie_movimenti_info_descrizione_nessuna_regola_placeholder)).toString()
        }

        rulesAdapter.submitList(categoryRules)
        // Forces every row to rebind, whatever the adapter decided after submitList.
        rulesAdapter.notifyDataSetChanged()
    }

    override fun onDeleteRule(rule: UiRule) {
        // lateinit lets the listener below refer to the dialog before it is assigned; its
        // callbacks can only run after show, when the dialog exists.
        lateinit var dialog: AlertDialog
        val category = viewModel.findSubCategoryById(args.subCategoryId)
            ?: viewModel.findSubCategoryByIdInAll(args.subCategoryId)
        // The translated text carries the placeholders $0 and $1, replaced by the rule description
        // and category title; a null title becomes the literal "null" through toString.
        dialog =
            AppUiHelpers.createDialogWithTwoButtons(
                requireActivity(),
                viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_elimina_info_titolo_popup_elimina_regola_label)),
                viewModel.translate(
                    getString(
                        R.string.categorie_movimenti_dettaglio_elimina_info_descrizione_popup_stai_per_eliminare_la_regola_X_della_categoria_X_non_sara_label
                    )
                ).toString()
                    .replace(
                        "$0",
                        rule.description.toString()
                    )
                    .replace(
                        "$1",
                        category?.title.toString()
                    ),
                viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_elimina_form_anulla_btn)),
                viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_elimina_form_elimina_btn)),
                object : DialogActionListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onConfirm() {
                        // The dialog closes first, then the deletion goes to the view model with
                        // the possibly null category.
                        dialog.dismiss()
                        viewModel.deleteRule(rule, category)
                    }
                }
            ).show()
    }

    override fun onEditRule(rule: UiRule) {
        lateinit var dialog: AlertDialog
        val category = viewModel.findSubCategoryById(args.subCategoryId)
            ?: viewModel.findSubCategoryByIdInAll(args.subCategoryId)
        // Items offered in the dropdown, from which the rule's new category is picked.
        val categoriesList =
            viewModel.buildCategoryItems()

        dialog = AppUiHelpers.createDialogInputWithSingleButtonAndDropdown(
            requireActivity(),
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_modifica_info_titolo_popup_modifica_regola_label)),
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_modifica_info_descrizione_popup_la_regola_X_e_associata_alla_categoria_X_per_cambiarla_label))
                .toString()
                .replace(
                    "$0",
                    rule.description.toString()
                )
                .replace(
                    "$1",
                    category?.title.toString()
                ),
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_modifica_form_conferma_btn)),
            object : DropdownListener {
                // The text field is disabled, so only the dropdown choice is passed to modifyRule
                // together with the original rule and its current category.
                override fun onConfirm(description: String, dropDown: String) {
                    dialog.dismiss()

                    viewModel.modifyRule(rule, dropDown, category)
                }
            },
            rule.description.toString(),
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_modifica_form_descrizione_placeholder)).toString(),
            categoriesList,
            viewModel.translate(getString(R.string.categorie_movimenti_dettaglio_modifica_form_categoria_placeholder)).toString(),
            (
                category?.title
            ).toString(),

            isTextEnabled = false,
            isDropDownEnabled = true
        ).show()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
