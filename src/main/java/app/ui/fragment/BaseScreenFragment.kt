/*
 * Builds the first screen of the cardless withdrawal from a view model shared across the
 * prelievo_cardless_navigation graph. Accounts become radio buttons and suggested amounts become
 * buttons, and both are rebuilt on every emission. Taps store the choice in the view model, and
 * refresh() then works out which amount is highlighted and whether Avanti is enabled. Avanti asks
 * the view model to generate the withdrawal, and the generated event navigates to the QR reader.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentPrelievoCardlessBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessViewModel

/**
 * The start of the cardless withdrawal (prelievo_cardless_navigation): the accounts the bank allows
 * and the amounts it offers; "Avanti" has the bank generate the withdrawal and opens the reader of
 * the ATM's QR code.
 */
abstract class BaseScreenFragment : BaseFragment(R.layout.fragment_prelievo_cardless) {

    /**
     * Scoped to the navigation graph, so the later screens of the withdrawal read the same
     * selection and state.
     */
    override val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentPrelievoCardlessBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPrelievoCardlessBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.prelievocardless_nav_prelievocardless)))
        binding.cardlessInfo.text = viewModel.translate(getString(R.string.prelievocardless_info_sceglicontoeimporto_label))
        binding.buttonNext.text = viewModel.translate(getString(R.string.prelievocardless_info_avanti_btn))
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            binding.accountList.removeAllViews()
            accounts.forEach { account ->
                val profile = account.accountProfileModel
                binding.accountList.addView(RadioButton(requireContext()).apply {
                    id = View.generateViewId()
                    // The alias and the formatted available balance are joined, and a null one is
                    // skipped: "Main" with a balance gives "Main · " plus the amount, and "Main"
                    // alone when there is no balance.
                    text = listOfNotNull(profile.alias, account.accountBalanceModel?.saldoDisponibile?.let { viewModel.formatCurrency(it) })
                        .joinToString(" · ")
                    // After a rebuild, the button of the account already chosen is checked again,
                    // found by equality with the stored selection.
                    isChecked = account == viewModel.selectedAccount
                    setOnClickListener { viewModel.selectedAccount = account }
                })
            }
            refresh()
        }
        viewModel.importiSuggeriti.observe(viewLifecycleOwner) { amounts ->
            binding.amountList.removeAllViews()
            amounts.forEach { amount ->
                binding.amountList.addView(Button(requireContext()).apply {
                    text = viewModel.formatCurrency(amount)
                    setOnClickListener {
                        viewModel.importo = amount
                        refresh()
                    }
                })
            }
            refresh()
        }
        viewModel.generated.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_prelievoCardlessFragment_to_prelievoCardlessCamFragment)
        }
        binding.buttonNext.setOnClickListener { viewModel.generate() }
        // Loads only when no accounts are held yet, so returning to the screen keeps the
        // graph-scoped data.
        if (viewModel.accounts.value == null) viewModel.loadData()
    }

    /** The amount chosen is marked; "Avanti" needs an account and an amount. */
    private fun refresh() {
        val chosen = viewModel.importo?.let { viewModel.formatCurrency(it).toString() }
        for (i in 0 until binding.amountList.childCount) {
            (binding.amountList.getChildAt(i) as Button).let { it.isSelected = it.text.toString() == chosen }
        }
        // A null amount counts as 0.0, so Avanti stays disabled until an account and a positive
        // amount are both set.
        binding.buttonNext.isEnabled = viewModel.selectedAccount != null && (viewModel.importo ?: 0.0) > 0
    }
}
