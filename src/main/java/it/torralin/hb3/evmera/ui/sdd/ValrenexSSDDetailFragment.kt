package it.torralin.hb3.evmera.ui.sdd

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentValrenexSddDetailBinding
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/** A mandate's detail (the one selected in the list): creditor, debtor, mandate; opened to revoke, its button. */
class ValrenexSSDDetailFragment : Fragment(R.layout.fragment_valrenex_sdd_detail) {

    /** The app's container makes the view model (the screen is a plain Fragment). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = it.torralin.hb3.evmera.di.AppContainer.from(requireContext()).viewModelFactory

    private val viewModel: ValrenexSDDViewModel by navGraphViewModels(R.id.navigation_valrenex_sdd) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentValrenexSddDetailBinding.bind(view)
        val navType = arguments?.getSerializable("navType") as? ValrenexSSDNavType ?: ValrenexSSDNavType.DETAIL
        setupToolbarAndSystemBackWithDefaultAction(this, title = viewModel.getLabel(getString(R.string.addebiti_info_nav_title)))
        (viewModel.getCreditorDetails() + viewModel.getDebtorDetails() + viewModel.getMandatoDetails()).forEach { addRow(binding, it) }
        binding.valrenexSddRevokeButton.visibility = if (navType == ValrenexSSDNavType.REVOKE) View.VISIBLE else View.GONE
    }

    private fun addRow(binding: FragmentValrenexSddDetailBinding, item: CDSMultipleDetailActions.DetailAction) {
        val list = binding.valrenexSddDetailList
        list.addView(TextView(requireContext()).apply { text = item.title; setTextAppearance(android.R.style.TextAppearance_Small) })
        list.addView(TextView(requireContext()).apply { text = item.texto; setPadding(0, 0, 0, 16) })
    }
}
