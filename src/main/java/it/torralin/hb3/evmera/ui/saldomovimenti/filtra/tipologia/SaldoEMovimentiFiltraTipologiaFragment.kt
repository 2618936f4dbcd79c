/*
 * Shows the movement groups held by the shared SaldoEMovimentiViewModel as checkboxes and, on
 * confirm, hands the checked groups' codes to it and pops back. Each toggle is written straight
 * onto the group object, and confirm reads those same objects from movementGroups. loadGroups runs
 * on every view creation, after the observers are attached.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentSaldoEMovimentiFiltraTipologiaBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel

/** The types of movement of the filter: the bank's groups of causes, the checked ones kept in the filter. */
class SaldoEMovimentiFiltraTipologiaFragment : ActivationBaseFragment(R.layout.fragment_saldo_e_movimenti_filtra_tipologia) {

    /**
     * Scoped to the saldo_e_movimenti navigation graph, so while that graph is on the back stack,
     * the screen popped back to shares this instance and sees setGroups.
     */
    override val viewModel: SaldoEMovimentiViewModel by navGraphViewModels(R.id.saldo_e_movimenti_navigation) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentSaldoEMovimentiFiltraTipologiaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSaldoEMovimentiFiltraTipologiaBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.saldoemovimenti_filtro_tipologia)))
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.movementGroups.observe(viewLifecycleOwner) { groups ->
            binding.groupsContainer.removeAllViews()
            groups.forEach { group ->
                binding.groupsContainer.addView(CheckBox(requireContext()).apply {
                    text = group.translated
                    isChecked = group.isSelected
                    // Mutates the group in place and emits nothing, so toggling never rebuilds the
                    // list.
                    setOnCheckedChangeListener { _, checked -> group.isSelected = checked }
                })
            }
        }
        binding.confirmGroups.setOnClickListener {
            // Groups never loaded give an empty list, and checked groups without codiceGruppo are
            // dropped. For example, if two are checked and one has a null code, one code is
            // passed.
            viewModel.setGroups(viewModel.movementGroups.value.orEmpty().filter { it.isSelected }.mapNotNull { it.codiceGruppo })
            findNavController().popBackStack()
        }
        viewModel.loadGroups()
    }
}
