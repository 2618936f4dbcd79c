package app.mortgage.ui

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.shared.main.ui.loanchart.LoanChartData
import app.ui.feature.help.HelpPaginaArgs
import financing.models.FinancingBundle
import installmentlist.InstallmentAdapter
import installmentlist.InstallmentItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.help.UiFaqWcm
import ui.carousel.financial.FinancialCard

/** The "show all" switch: the installments of the progressive in view again, the paid ones with them or not. */
class HistoricSwitchListener(private val fragment: MortgageFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        fragment.loadInstallments(fragment.viewModel.selectedDealId, fragment.viewModel.selectedDealIndex)
}

/** The chart of the progressive in view. */
class ExtendetChartObserver(private val fragment: MortgageFragment) : Observer<LoanChartData> {
    override fun onChanged(value: LoanChartData) = fragment.binding.loanChart.setupData(value)
}

/** The user's contracts: the chart and cards when there are some, the placeholder when none. */
class UserBankReportObserver(private val fragment: MortgageFragment) : Observer<FinancingBundle?> {
    override fun onChanged(value: FinancingBundle?) {
        val none = value?.contracts.isNullOrEmpty()
        with(fragment.binding) {
            placeholder.root.visibility = if (none) View.VISIBLE else View.GONE
            content.visibility = if (none) View.GONE else View.VISIBLE
        }
        fragment.childFragmentManager.fragments.forEach { it.view?.visibility = if (none) View.GONE else View.VISIBLE }
    }
}

/** The contracts' cards. */
class LoanObserver(private val fragment: MortgageFragment) : Observer<List<FinancialCard>?> {
    override fun onChanged(value: List<FinancialCard>?) = fragment.cardCarousel.setCards(value.orEmpty())
}

/** The installments of the progressive in view, in the sheet; its placeholder when there are none. */
class ChartLoadingObserver(private val fragment: MortgageFragment) : Observer<List<InstallmentItem>> {
    override fun onChanged(value: List<InstallmentItem>) = with(fragment) {
        with(bottomSheetBinding) {
            loadingLayout.loadingFrameLayout.visibility = View.GONE
            switchText.visibility = View.VISIBLE
            switchView.visibility = View.VISIBLE
            rateList.visibility = View.VISIBLE
            (rateList.adapter as InstallmentAdapter).submitList(value)
            setPlaceholderVisible(value.isEmpty())
        }
    }
}

/** The placeholder's "more information": the help page of the financings. */
class MoreInfoClickListener(private val fragment: MortgageFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.findNavController().navigate(
        R.id.help_pagina_navigation,
        HelpPaginaArgs(UiFaqWcm(HELP_FUNCTION, null, null, null, null, null, null, null, null, null, null)).toBundle()
    )

    companion object {
        const val HELP_FUNCTION = "FINANZIAMENTIINFO"
    }
}

/** The progressives of the contract in view to pick from; the one picked shows its chart and installments. */
class ProgressiviClickListener(private val fragment: MortgageFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val progressives = fragment.viewModel.progressives.orEmpty()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.binding.progressiviLayout.hint)
            .setItems(progressives.map { it.toString() }.toTypedArray()) { _, which ->
                fragment.viewModel.selectedDealIndex = progressives[which]
                fragment.binding.progressiviDropDown.setText(progressives[which].toString())
                fragment.loadInstallments(fragment.viewModel.selectedDealId, progressives[which])
            }
            .show()
    }
}
