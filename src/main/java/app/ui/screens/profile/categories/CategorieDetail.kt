package app.ui.screens.profile.categories

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.list.DropdownListener
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiDetailFragment
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiViewModel
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiCategory

/** Base of a sub-category's rules screen: its view model from the app's container. */
abstract class BaseCategorieFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {
    abstract override val viewModel: CategorieMovimentiViewModel
}

/** The arguments of the rules' screen: the sub-category (`category_id`). */
class CategorieMovimentiDetailArgs(val subCategoryId: Int) : NavArgs {
    fun toBundle() = Bundle().apply { putInt("category_id", subCategoryId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CategorieMovimentiDetailArgs(bundle.getInt("category_id", -1))
    }
}

/**
 * The dialog of a new rule: the keyword and the sub-category (those of [selected] first); confirmed,
 * the bank keeps the rule and re-categorises the movements whose description holds it.
 */
fun showAddRuleDialog(fragment: Fragment, viewModel: CategorieMovimentiViewModel, selected: CharSequence?) {
    lateinit var dialog: AlertDialog
    dialog = AppUiHelpers.createDialogInputWithSingleButtonAndDropdown(
        fragment.requireActivity(),
        viewModel.translate(fragment.getString(R.string.categorie_movimenti_dettaglio_aggiungi_info_titolo_popup_aggiungi_regola_label)),
        viewModel.translate(fragment.getString(R.string.categorie_movimenti_dettaglio_aggiungi_info_descrizione_popup_aggiungi_regola_label)),
        viewModel.translate(fragment.getString(R.string.categorie_movimenti_dettaglio_aggiungi_form_conferma_btn)),
        object : DropdownListener {
            override fun onConfirm(description: String, dropDown: String) {
                dialog.dismiss()
                if (description.isNotBlank() && dropDown.isNotBlank()) viewModel.insertRule(description.trim(), dropDown)
            }
        },
        "",
        viewModel.translate(fragment.getString(R.string.categorie_movimenti_dettaglio_modifica_form_descrizione_placeholder)).toString(),
        viewModel.buildCategoryItems(),
        viewModel.translate(fragment.getString(R.string.categorie_movimenti_dettaglio_modifica_form_categoria_placeholder)).toString(),
        selected?.toString().orEmpty(),
        isTextEnabled = true,
        isDropDownEnabled = true
    ).show()
}

/** The add button of a sub-category: a new rule, in this sub-category unless another is picked. */
class CategoryRuleClickListener(private val fragment: CategorieMovimentiDetailFragment) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val category = fragment.viewModel.findSubCategoryById(fragment.args.subCategoryId)
            ?: fragment.viewModel.findSubCategoryByIdInAll(fragment.args.subCategoryId)
        showAddRuleDialog(fragment, fragment.viewModel, category?.title)
    }
}

/** The categories changed: the sub-category's rules again. */
class CategoriesObserver(private val fragment: CategorieMovimentiDetailFragment) : Observer<List<UiCategory>> {
    override fun onChanged(value: List<UiCategory>) = fragment.updateUi()
}

class MessageObserver(private val fragment: Fragment) : Observer<String> {
    override fun onChanged(value: String) = Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
}

/** The rule went to another sub-category: back to the list. */
class UnitEventObserver(private val fragment: Fragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}
