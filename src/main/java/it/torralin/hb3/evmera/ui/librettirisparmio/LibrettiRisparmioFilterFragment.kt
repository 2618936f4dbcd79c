/*
 * Builds the filter screen for savings booklets, backed by a ViewModel shared across its
 * navigation graph. On view creation it binds the layout and sets translated toolbar title, hints
 * and button labels. It then wires click listeners on the date fields and buttons, observes the
 * ViewModel's filter, date and state data, and finally calls initFilter.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.binding.FilterBinding
import app.ui.fragment.util.FragmentUtils
import app.ui.fragment.BaseFragment
import app.ui.screens.librettirisparmio.FilterObserver
import app.ui.screens.librettirisparmio.FromDateClickListener
import app.ui.screens.librettirisparmio.StateObserver
import app.ui.screens.librettirisparmio.ToDateClickListener
import it.torralin.evmera.desio.brianza.R
import unnamed.FilterClickListener
import unnamed.LibrettiDateFilterObserver

/**
 * Schermata filtro dei libretti di risparmio
 */
class LibrettiRisparmioFilterFragment : BaseFragment(R.layout.fragment_libretti_risparmio_filter) {
    /**
     * Scoped to the libretti_risparmio_navigation graph, so fragments in that graph share one
     * instance while the graph stays on the back stack.
     */
    override val viewModel: LibrettiRisparmioViewModel by navGraphViewModels(R.id.libretti_risparmio_navigation)

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FilterBinding

    companion object {
        /**
         * Integer key given to listener and observer constructors: 0 goes with the clear button
         * and from-date, the literal 1 with apply and to-date.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, since every following step reads binding.
        binding = FilterBinding.bind(view)

        FragmentUtils.setupToolbarAndSystemBackWithDefaultAction(
            fragment = this,
            title = viewModel.translate(getString(R.string.libretto_filtra_navigation_title))
        )
        binding.descriptionFilter.hint =
            viewModel.translate(getString(R.string.libretto_filtra_descrizione_placeholder))
        binding.fromDateFilter.hint = viewModel.translate(getString(R.string.libretto_filtra_da_placeholder))
        binding.toDateFilter.hint = viewModel.translate(getString(R.string.libretto_filtra_a_placeholder))

        binding.clearFilter.text = viewModel.translate(getString(R.string.libretto_filter_btn_clear_label))
        binding.applyFilter.text = viewModel.translate(getString(R.string.libretto_filter_btn_apply_label))

        // editText is nullable; without an inner EditText no listener is attached.
        binding.fromDateFilter.editText?.setOnClickListener(FromDateClickListener(this, binding))
        binding.toDateFilter.editText?.setOnClickListener(ToDateClickListener(this, binding))

        binding.clearFilter.setOnClickListener(FilterClickListener(DEFAULT_VALUE, this))
        binding.applyFilter.setOnClickListener(FilterClickListener(1, this))

        FragmentUtils.setSameSizeFilterButtons(this, binding.clearFilter, binding.applyFilter)

        with(viewModel) {
            // Bound to viewLifecycleOwner, so observers are dropped when the view is destroyed and
            // are not duplicated when it is recreated.
            filter.observe(
                viewLifecycleOwner,
                FilterObserver(this@LibrettiRisparmioFilterFragment)
            )
            fromDate.observe(viewLifecycleOwner, LibrettiDateFilterObserver(DEFAULT_VALUE, this@LibrettiRisparmioFilterFragment))
            toDate.observe(viewLifecycleOwner, LibrettiDateFilterObserver(1, this@LibrettiRisparmioFilterFragment))
            state.observe(viewLifecycleOwner, StateObserver(this@LibrettiRisparmioFilterFragment))
        }

        // Runs last, after every observer is attached.
        viewModel.initFilter()
    }
}
