package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import android.os.Bundle
import androidx.navigation.NavDirections
import app.correspondence.dto.AccountStatement
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UITimeDeposit
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The new time deposit's parts under the names its screens and view model use. */

/** A copy of the deposit with the named fields changed. */
fun UITimeDeposit.copy(
    listing: String? = listino,
    debitAccount: Long = contoValrenex,
    dispositiveState: UIDispositiveState = this.dispositiveState,
): UITimeDeposit = UITimeDeposit(
    id, importo, revocabile, state, dispositiveState, debitAccount, listing, descrizioneProdotto, dataDecorrenza,
    durata, dataScadenza, tassoOperazione, interessi, tipoInteressi, ritenutaFiscale, commissione, tassoPenale,
    penale, isRevocabile, numeroOperazione
)

/** The account's reference shown to the user: its IBAN. */
val Account.reference: String get() = iban.orEmpty()

/** The available balance of the account's card. */
val Account.Details.availableBalance: Double? get() = balance

/** The account of a relationship of the time deposit's parameters, and its balance. */
val AccountStatement.profiloRapporto get() = accountProfile
val AccountStatement.saldo get() = accountBalance

/** Navigation of the new time deposit's screen (navigation's generated form). */
object TimeDepositNewFragmentDirections {
    private class Navigate(override val actionId: Int, private val navType: TimeDepositNavType) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply { putSerializable("navType", navType) }
    }

    fun actionSilentNavigateTimedepositToTimedepositRevoca(navType: TimeDepositNavType = TimeDepositNavType.REVOKE): NavDirections =
        Navigate(R.id.action_silent_navigate_timedeposit_to_timedeposit_revoca, navType)

    fun actionSilentNavigateTimedepositToTimedepositRiepilogo(navType: TimeDepositNavType = TimeDepositNavType.DETAIL): NavDirections =
        Navigate(R.id.action_silent_navigate_timedeposit_to_timedeposit_riepilogo, navType)
}
