/*
 * Abstract fragment that searches menu items and shows them in a three-column grid, using an
 * NlpViewModel shared across the nlp_navigation graph. onViewCreated binds the view, translates
 * the labels, asks the view model for enti and the menu, and wires the focus, keyboard, text and
 * click listeners plus the event observers. onResume re-applies the current search text so results
 * reappear after back navigation. binding is assigned in onViewCreated and read by onResume, the
 * keyboard callbacks and the placeholder helper, so they depend on that order.
 */
package app.nlp.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.NlpFragmentBinding
import app.ui.fragment.util.closeSoftKeyboard
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.showSoftKeyboard
import app.ui.list.GridSpacingDecoration
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.nlp.NlpViewModel
import unnamed.NlpNavigationObserver

abstract class NlpFragment : Fragment(R.layout.fragment_nlp), KeyboardListener {

    companion object {
        const val NO_OPTIONS = 0
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: NlpFragmentBinding

    /**
     * Scoped to the nlp_navigation back-stack entry, so every fragment in that graph gets the same
     * instance and its state.
     */
    internal val viewModel: NlpViewModel by navGraphViewModels(R.id.nlp_navigation) { defaultViewModelProviderFactory }

    /**
     * Resolved on first access only, which must happen after the fragment is inside a NavHost.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Built on first use and then reused, so the same adapter instance feeds the recycler and
     * receives submissions from onResume.
     */
    internal val menuItemAdapter: SubMenuItemAdapter by lazy {
        SubMenuItemAdapter(
            navController,
            MenuItemCallback.INSTANCE,
            MenuItemClickHandler(viewModel)
        )
    }

    private var keyboardListener: KeyboardListener? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }


    override fun onResume() {
        super.onResume()
        // Search must to be redone with saved search string on back navigation
        val searchString = binding.textInputSearchNlp.text
        // A non-empty query replaces the list with filtered items, and the placeholder shows only
        // when nothing matches. An empty query shows the frequent operations instead.
        if (searchString != null) {
            if (searchString.toString().isNotEmpty()) {
                menuItemAdapter.submitItems(
                        viewModel.filterMenuItems(
                                searchString.toString()
                        ),
                        false
                )
                // filterMenuItems runs a second time here to decide the placeholder.
                binding.setPlaceholderVisibility(
                    viewModel.filterMenuItems(
                        searchString.toString()
                    ).isEmpty()
                )
            } else {
                // Nothing is submitted if frequent operations have not loaded yet, and the
                // placeholder is left as it was.
                viewModel.frequentOperations.value?.let {
                    menuItemAdapter.submitItems(
                        it,
                        false
                    )
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        val bind = NlpFragmentBinding.bind(view)
        binding = bind

        val currentTitleResId = R.string.nlp_titolo_nav
        // Toolbar back and system back both close the keyboard first, then return to the
        // navigation root.
        setupToolbarAndSystemBackWithAction(this, viewModel.translate(getString(currentTitleResId))) {
            closeSoftKeyboard(this)
            goBackToNavigationRoot(this)
        }

        viewModel.getEntiPrevidenziali()
        viewModel.errorEvent.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.getNlpMenu()

        binding.funzionalitaLabel.text = viewModel.translate(getString(R.string.nlp_funzionalità_label))
        binding.advancedNlpButton.text = viewModel.translate(getString(R.string.nlp_info_lasciatiaiutare_btn))
        binding.placeholderTitle.text = viewModel.translate(getString(R.string.nlp_placeholder_title))
        binding.placeholderSubtitle.text = viewModel.translate(getString(R.string.nlp_placeholder_subtitle))
        binding.searchLabel.text = viewModel.translate(getString(R.string.nlp_search_vocal_text_label))


        // Transfer focus - Start
        // Set focus on EditText
        binding.searchNlp.requestFocus()

        // Show soft keyboard
        showSoftKeyboard(binding.searchNlp.editText)

        // Keyboard editor actions on the search field
        binding.searchNlp.editText?.setOnEditorActionListener(EditorActionListener.INSTANCE)

        // Set Keyboard listener
        keyboardListener = this

        // Delayed focus handling on the search field
        this.view?.postDelayed(SearchFocusRunnable(binding,
            this), 250L)


        // Transfer focus - Stop

        // Search menu items recycler
        (binding.nlpRecycler.layoutManager as GridLayoutManager).setSpanCount(3)
        // The decoration's column count of 3 must match the span count set just above, or the
        // spacing will misalign.
        binding.nlpRecycler.addItemDecoration(
                GridSpacingDecoration(
                        3,
                        binding.nlpRecycler.resources.getDimensionPixelOffset(R.dimen.search_menu_item_v_space),
                        binding.nlpRecycler.resources.getDimensionPixelOffset(R.dimen.search_menu_item_h_space)
                )
        )


        binding.nlpRecycler.adapter = menuItemAdapter

        // The observer keeps the grid updated with frequent operations for as long as the view
        // lives.
        viewModel.frequentOperations.observe(viewLifecycleOwner,  FrequentOperationsObserver(this)
        )

        // Search logic to manage views
        binding.textInputSearchNlp.addTextChangedListener(
            SearchTextWatcher(
                binding,
                this
            )
        )

        // Bottom action button
        binding.advancedNlpButton.setOnClickListener (AdvancedNlpClickListener(binding, this))

        // The search field
        binding.searchNlp.editText?.onFocusChangeListener =
            SearchFocusChangeListener(
                binding
            )

        // Both choice events use the same observer class and differ only in the first argument, 0
        // or 1.
        viewModel.firstChoiceEvent.observe(viewLifecycleOwner, NlpNavigationObserver(0, this))
        viewModel.multiChoiceEvent.observe(viewLifecycleOwner, NlpNavigationObserver(1, this))
        viewModel.fallbackEvent.observe(viewLifecycleOwner, FallbackEventObserver(this))
        viewModel.menuProfiloLive.observe(viewLifecycleOwner, MenuProfiloObserver(this))
    }


    /**
     * Called through the KeyboardListener contract to drop focus from the search field.
     */
    override fun clearSearchFocus() {
        binding.searchNlp.clearFocus()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The keyboard height is ignored; showing the keyboard only puts focus back on the search
     * field.
     */
    override fun onKeyboardShown(keyBoardHeight: Int) {
        binding.searchNlp.requestFocus()
    }

    /**
     * The icon, title and subtitle always toggle together; GONE removes them from layout rather
     * than just hiding them. The subtitle's inverted condition gives the same result as the other
     * two.
     */
    fun NlpFragmentBinding.setPlaceholderVisibility(isVisible: Boolean) {
        placeholderIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
        placeholderTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        placeholderSubtitle.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }
}
