package it.torralin.hb3.evmera.ui.bolloaci

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.bank.mobile.presentation.features.bollo.BolloAciBaseViewModel
import app.correspondence.dto.AccountBalance
import app.correspondence.dto.AccountProfile
import app.correspondence.dto.AccountStatement
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The car tax form's loads, arguments and the names it reads the accounts by. */

/** The debit accounts of the form. */
suspend fun loadAccounts(viewModel: BolloAciBaseViewModel) = viewModel.loadParameters()

/** The vehicle types of the form. */
suspend fun loadFormData(viewModel: BolloAciBaseViewModel) {
    if (viewModel.tipiVeicolo.value == null) viewModel.loadParameters()
}

fun BolloAciBaseViewModel.uiStateLiveData(): LiveData<UiState> = uiState()

val AccountStatement.profiloRapporto: AccountProfile? get() = accountProfile

val AccountStatement.saldo: AccountBalance? get() = accountBalance

/** A card's number (a card's PAN), for the account's choice. */
val Account.pan: String? get() = number

val Account.tipo get() = type

/** A check the bank refused (kind 0: its message on the plate) or the vehicle types there (kind 1). */
internal class BolloAciObserver(private val kind: Int, private val fragment: BolloAciFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.binding.bolloaciTarga.error = value as? String
            else -> fragment.updateAvantiButton()
        }
    }
}

/** Arguments of the car tax form (navigation's generated form): a plate to start from. */
data class BolloAciFragmentArgs(val targa: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BolloAciFragmentArgs(bundle.getString("targa"))
    }
}
