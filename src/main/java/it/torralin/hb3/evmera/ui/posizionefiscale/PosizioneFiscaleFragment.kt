/*
 * Shows the years of a fiscal position as a list inside the screen's bottom sheet, with translated
 * titles on the page and the sheet. onViewCreated binds the views, places the sheet content and
 * attaches the adapter. It then observes the shared view model's year list and calls loadAnni, so
 * each result replaces the rows. Clicking a row stores its year in the view model and navigates to
 * the detail destination.
 */
package it.torralin.hb3.evmera.ui.posizionefiscale

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.main.modules.presentation.databinding.FragmentPosizioneFiscaleBinding
import app.ui.binding.PosizioneFiscaleBottomSheetBinding
import app.ui.fragment.BaseFragment
import app.ui.posizionefiscale.PosizioneFiscaleAnnoAdapter
import it.torralin.evmera.desio.brianza.R

/**
 * The fragment is its own adapter listener, so clicks on rows in the bottom-sheet list come back
 * to onItemClicked and onDetailsClicked.
 */
class PosizioneFiscaleFragment : BaseFragment(R.layout.fragment_posizione_fiscale),
    PosizioneFiscaleAnnoAdapter.Listener {

    private lateinit var binding: FragmentPosizioneFiscaleBinding
    private lateinit var bottomSheetBinding: PosizioneFiscaleBottomSheetBinding
    private lateinit var adapter: PosizioneFiscaleAnnoAdapter

    // Shared across the navigation graph, created through the fragment's default factory
    override val viewModel: PosizioneFiscaleViewModel by navGraphViewModels(R.id.posizione_fiscale_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPosizioneFiscaleBinding.bind(view)
        // The sheet layout takes its layout params from binding.root but is not attached to it
        // here; it is attached further down through findBottomSheet().addContent.
        bottomSheetBinding = PosizioneFiscaleBottomSheetBinding.inflate(layoutInflater, binding.root, false)

        // The adapter gets the view model's currentLanguage once, when the view is created.
        adapter = PosizioneFiscaleAnnoAdapter(this, this.viewModel.currentLanguage)

        viewModel.apply {
            setupToolbarAndSystemBackWithDefaultAction(
                this@PosizioneFiscaleFragment,
                translate(getString(R.string.posizionefiscale_nav_title))
            )

            // handleError builds the observer for uiState, tied to the hosting activity.
            uiState.observe(viewLifecycleOwner, handleError(requireActivity()))

            binding.apply {
                posizioneFiscaleTitle.text = translate(getString(R.string.posizionefiscale_title))

                intestatarioTitleSubtitle.apply {
                    setTitle(translate(getString(R.string.posizionefiscale_sezione_intestatario_title)))
                }
                posizioneFiscaleTitleSubtitle.apply {
                    setTitle(translate(getString(R.string.posizionefiscale_sezione_posizionefiscale_title)))
                }

                posizioneFiscaleTestoAlertTitle.text = translate(getString(R.string.posizionefiscale_testo_alert_label))
            }

            bottomSheetBinding.posizioneFiscaleBottomSheetTitle.text =
                translate(getString(R.string.posizionefiscale_bottomsheet_title))

            findBottomSheet().apply {
                addContent(bottomSheetBinding.root)
            }

            bottomSheetBinding.posizioneFiscaleRecycler.adapter = adapter

            // The position is read when the runnable runs, 100 ms after posting, so it uses the
            // item count at that moment and not at the time of posting.
            binding.root.postDelayed({
                bottomSheetBinding.posizioneFiscaleRecycler.scrollToPosition(adapter.itemCount - 1)
            }, 100)

            anniLiveData.observe(
                viewLifecycleOwner,
                Observer {

                    // Each emission first clears the adapter and then passes it the new list, so
                    // one emission does not add to the rows of an earlier one.
                    adapter.clearData()

                    adapter.updateData(it)
                }
            )

            // Called after the observer is registered, so the result of this load reaches the
            // adapter.
            loadAnni()
        }
    }

    // Navigate To Details
    override fun onItemClicked(posizioneFiscaleAnno: UIPosizioneFiscaleAnno) {
        with(posizioneFiscaleAnno) {
            anno?.let {
                // Only rows with a non-null anno navigate. Because the view model belongs to the
                // navigation graph, the stored year is still there for destinations that get the
                // same view model.
                viewModel.selectedAnno = it.toInt()
                findNavController().navigate(
                    R.id.action_posizioneFiscaleFragment_to_posizioneFiscaleDetailFragment,
                    Bundle(),
                    null
                )
            }
        }
    }

    // Refresh the view
    override fun onDetailsClicked(posizioneFiscaleAnno: UIPosizioneFiscaleAnno) {
        // This rebuilds every row. The clicked item is not used.
        adapter.notifyDataSetChanged()
    }
}
