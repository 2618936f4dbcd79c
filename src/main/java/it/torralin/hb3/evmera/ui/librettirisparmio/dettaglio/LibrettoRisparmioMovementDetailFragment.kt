/*
 * Shows a single savings-book movement that another screen of the same navigation graph has
 * already put in the shared view model's selected value. The fragment binds the layout, sets the
 * toolbar title and error handling, then copies the movement's amount, date, description, colour
 * and icon into the views once.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio.dettaglio

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentLibrettoRisparmioMovementDetailBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioViewModel

class LibrettoRisparmioMovementDetailFragment : BaseFragment(R.layout.fragment_libretto_risparmio_movement_detail) {

    lateinit var binding: FragmentLibrettoRisparmioMovementDetailBinding

    /**
     * Scoped to the navigation graph, so every destination in that graph gets the same view model
     * instance, and with it the selected movement.
     */
    override val viewModel: LibrettiRisparmioViewModel by navGraphViewModels(R.id.libretti_risparmio_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLibrettoRisparmioMovementDetailBinding.bind(view)

        // Title for the detail view
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.libretto_detail_info_nav_title)))

        // Error handling
        viewModel.errorLiveData.observe(viewLifecycleOwner, handleError(requireActivity()))

        // Read once and not observed, so a later change to the selection does not refresh this
        // screen; a null selection leaves the text views empty.
        val movement = viewModel.selected.value
        // The layout's default text colour stays when the movement has no colour resource.
        movement?.colorRes?.let { binding.movementValue.setTextColor(ContextCompat.getColor(requireContext(), it)) }

        binding.movementValue.text = movement?.amountText
        binding.movementDate.text = movement?.dateText
        binding.movementDescription.text = movement?.descriptionText
        movement?.iconRes?.let { binding.movementImage.setImageResource(it) }
    }
}
