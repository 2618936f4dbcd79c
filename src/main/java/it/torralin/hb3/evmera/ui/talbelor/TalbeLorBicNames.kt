package it.torralin.hb3.evmera.ui.talbelor

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UITalbeLor
import it.torralin.hb3.evmera.ui.common.copy

/*
 * The BIC calculation's and results' Safe Args directions, and the foreign transfer's members under the names they give them.
 */

/** Safe Args directions of the BIC calculation: the destination country's picker. */
object TalbeLorCalcolaBicDirections {
    fun actionTalbeLorCalcolaBicFragmentToTalbeLorSelezionaPaeseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_calcola_bic_to_seleziona_paese)
}

/** Safe Args directions of the BIC results: back to the form with the BIC chosen. */
object TalbeLorCercaBicDirections {
    fun actionTalbeLorCercaBicToDettaglioBonificoessto(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigate_cerca_bic_to_bonifico_estero)
}

/** The creditor's side as the BIC calculation names it: [denominazione] is the BIC country's name. */
data class DatiCreditore(val denominazione: String?)

val UITalbeLor.datiCreditore: DatiCreditore get() = DatiCreditore(paeseBicDescrizione)

fun UITalbeLor.copy(datiCreditore: DatiCreditore): UITalbeLor = copy(bicCountryDescription = datiCreditore.denominazione)

/** A country's name, as the BIC calculation reads the country picked. */
val app.bank.transfer.params.Paese.denominazione: String? get() = description
