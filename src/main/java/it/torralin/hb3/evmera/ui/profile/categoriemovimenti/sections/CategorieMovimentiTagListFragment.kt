/*
 * Shows a searchable list of movement-category tags, with a loading state, an empty-state
 * placeholder and a confirmation dialog before a tag is deleted. The view model is scoped to the
 * categorie_movimenti_navigation back stack entry, so its state outlives this fragment while that
 * graph stays on the back stack. onViewCreated binds the view, sets translated texts, attaches the
 * adapter and search watcher, shows loading, registers the tags and message observers, and only
 * then calls loadData.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentCategorieMovimentiTagListBinding
import app.ui.list.DialogActionListener
import app.ui.fragment.BaseFragment
import app.ui.screens.profile.categories.tags.MessageObserver
import app.ui.screens.profile.categories.tags.SearchTextWatcher
import app.ui.screens.profile.categories.tags.TagListAdapter
import app.ui.screens.profile.categories.tags.TagsObserver
import ca.cards.support.createDialogWithTwoButtons
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.CategorieMovimentiViewModel

class CategorieMovimentiTagListFragment : BaseFragment(R.layout.fragment_categorie_movimenti_tag_list), TagListAdapter.Listener {

    /**
     * Lazy because findNavController needs the fragment attached to a navigation host, and the
     * entry is first needed when viewModel is read in onViewCreated; getBackStackEntry throws if
     * that graph is not on the back stack.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.categorie_movimenti_navigation)
    }

    /**
     * Scoped to the navigation graph's back stack entry rather than this fragment, so the same
     * instance is returned to any fragment that scopes it the same way while the graph lives.
     */
    override val viewModel: CategorieMovimentiViewModel by viewModels({ navBackStackEntry }, factoryProducer = { defaultViewModelProviderFactory })
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCategorieMovimentiTagListBinding
    lateinit var tagAdapter: TagListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCategorieMovimentiTagListBinding.bind(view)

        tagAdapter = TagListAdapter(this)

        binding.categorieMovimentiTagTopSectionTitle.text = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_info_titolo_gestisce_tuoi_tag)
        )
        binding.categorieMovimentiTagsDescriptionLabel.text = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_info_titolo_tag_label)
        )
        binding.searchTag.hint = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_form_ricerca_placeholder)
        )
        binding.categorieMovimentiEmptyPlaceholderTitle.text = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_info_titolo_nessun_tag_placeholder)
        )
        binding.categorieMovimentiEmptyPlaceholderDescription.text = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_info_descrizione_nessun_tag_placeholder)
        )

        binding.categorieMovimentiTagList.adapter = tagAdapter

        val iconTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.textCtaTertiary)
        )

        // mutate gives this drawable its own state, so tinting it does not change other users of
        // the same resource; getDrawable may return null, which is passed on to the watcher as is.
        val crossDrawable = requireContext().getDrawable(R.drawable.ic_close_edit)?.mutate()
        crossDrawable?.setTintList(iconTintList)
        val searchDrawable = requireContext().getDrawable(R.drawable.ic_search_20dp)?.mutate()
        searchDrawable?.setTintList(iconTintList)

        binding.textInputSearchTag.addTextChangedListener(
            SearchTextWatcher(
                binding,
                crossDrawable,
                iconTintList,
                searchDrawable,
                this
            )
        )

        // Loading is shown before anything is observed, so the list stays hidden until the tags
        // observer runs.
        setLoadingVisible(true)

        // Observers use viewLifecycleOwner so they stop when the view is destroyed, and they are
        // registered before loadData so its results are delivered.
        viewModel.tags.observe(viewLifecycleOwner, TagsObserver(this))
        viewModel.message.observe(viewLifecycleOwner, MessageObserver(this))

        viewModel.loadData()
    }

    /**
     * isInvisible keeps the list's layout space while loading, whereas the placeholder is removed
     * entirely; for example true makes the list INVISIBLE and the placeholder VISIBLE.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding.categorieMovimentiTagList.isInvisible = visible
        binding.loadingPlaceholder.isGone = !visible
    }

    /**
     * Works on the binding passed in, not the field, and rewrites the placeholder texts on every
     * call whichever branch runs.
     */
    fun updateEmptyPlaceholder(binding: FragmentCategorieMovimentiTagListBinding, show: Boolean) {
        if (show) {
            binding.categorieMovimentiEmptyPlaceholder.visibility = View.VISIBLE
            binding.categorieMovimentiTagList.visibility = View.GONE
        } else {
            binding.categorieMovimentiEmptyPlaceholder.visibility = View.GONE
            binding.categorieMovimentiTagList.visibility = View.VISIBLE
        }
        binding.categorieMovimentiEmptyPlaceholderTitle.text = viewModel.translate(
            getString(R.string.categorie_movimenti_tag_info_titolo_nessun_tag_placeholder)
        )
        binding.categorieMovimentiEmptyPlaceholderDescription.text =
            viewModel.translate(getString(R.string.categorie_movimenti_tag_info_descrizione_nessun_tag_placeholder))
    }

    override fun showDeleteTagDialog(tag: String?) {
        // Declared before assignment so the listener below can refer to the dialog; its callbacks
        // only run after show, when dialog is set.
        lateinit var dialog: AlertDialog

        // The regex matches a literal "$0", and escapeReplacement keeps any "$" or "\" in the tag
        // literal; with tag "Casa" the "$0" becomes "Casa", and a null tag becomes an empty
        // string.
        dialog = requireActivity().createDialogWithTwoButtons(
            viewModel.translate(
                getString(R.string.categorie_movimenti_tag_elimina_info_titolo_popup_elimina_tag_label)
            ),
            // The message holds a "$0" placeholder for the tag name
            viewModel.translate(
                getString(R.string.categorie_movimenti_tag_elimina_info_descrizione_popup_stai_per_eliminare_il_tag_X_non_sara_label)
            ).replace(Regex("\\\$0"), Regex.escapeReplacement(tag ?: "")),
            viewModel.translate(
                getString(R.string.categorie_movimenti_dettaglio_aggiungi_form_anulla_btn)
            ),
            viewModel.translate(
                getString(R.string.categorie_movimenti_dettaglio_elimina_form_elimina_btn)
            ),
            object : DialogActionListener{

                override fun onCancel() {
                    dialog.dismiss()
                }
                // The dialog is closed first, and deletion is requested only when the tag is not
                // null.
                override fun onConfirm() {
                    dialog.dismiss()
                    tag?.run {
                        viewModel.deleteTag(this@run)
                    }
                }

                // The remaining action hooks do nothing for this dialog.
                override fun onAction1() {
                }

                override fun onAction2() {
                }

                override fun onAction3() {
                }

                override fun onAction4() {
                }

                override fun onAction5() {
                }
            }).show()
    }
}
