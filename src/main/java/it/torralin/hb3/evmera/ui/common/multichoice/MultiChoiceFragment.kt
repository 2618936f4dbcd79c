/*
 * Shows a searchable list of choices, taking the items and the title, hint, label, empty-state and
 * confirm texts from the navigation arguments. onViewCreated binds the layout, fills in those
 * texts, attaches the adapter, and gives the binding and the fragment to the search watcher, the
 * editor-action listener and the confirm listener. It then links the view model to an items
 * observer through bindModel. The argument items are written into the view model last, after all
 * of that wiring is in place. The adapter is a fragment field that outlives each view, so
 * onDestroyView detaches it from the RecyclerView.
 */
package it.torralin.hb3.evmera.ui.common.multichoice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentMultiChoiceBinding
import app.banking.mobile.ui.screens.common.multichoice.ConfirmClickListener
import app.banking.mobile.ui.screens.common.multichoice.ItemsObserver
import app.banking.mobile.ui.screens.common.multichoice.ModelBinder
import app.banking.mobile.ui.screens.common.multichoice.MultiChoiceAdapter
import app.banking.mobile.ui.screens.common.multichoice.MultiChoiceArgs
import app.banking.mobile.ui.screens.common.multichoice.MultiChoiceBaseFragment
import app.banking.mobile.ui.screens.common.multichoice.MultiChoiceEditorActionListener
import app.banking.mobile.ui.screens.common.multichoice.MultiChoiceSearchWatcher
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class MultiChoiceFragment : MultiChoiceBaseFragment(R.layout.fragment_multi_choice) {

    override val viewModel: MultiChoiceViewModel by viewModels()
    val args: MultiChoiceArgs by navArgs()
    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentMultiChoiceBinding

    val adapter: MultiChoiceAdapter = MultiChoiceAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMultiChoiceBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(this, args.texts.title)
        binding.searchEditText.hint = args.texts.searchHint
        binding.label.text = args.texts.label
        binding.emptyRecyclerView.text = args.texts.emptyText
        binding.confirmButton.text = args.texts.confirmText
        binding.recyclerView.adapter = adapter
        binding.searchEditText.addTextChangedListener(MultiChoiceSearchWatcher(binding, this))
        binding.searchEditText.setOnEditorActionListener(
            MultiChoiceEditorActionListener(
                binding,
                this
            )
        )
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this))
        bindModel(ModelBinder(viewModel), ItemsObserver(this))

        viewModel.multiChoiceItemList = args.items
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
