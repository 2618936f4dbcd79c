package it.torralin.hb3.evmera.ui.mav

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIPaymentData
import java.util.Date

/** A copy of the MAV with the named fields changed (the MAV screens' `copy(...)`). */
fun UIMav.copy(
    id: Long? = this.id,
    importo: Double = this.importo,
    state: CDStatoDisposizione? = this.state,
    dispositiveState: UIDispositiveState = this.dispositiveState,
    revocabile: Boolean = this.revocabile,
    contoValrenex: Long = this.contoValrenex,
    numeroBollettino: String = this.numeroBollettino,
    uiPaymentData: UIPaymentData? = this.uiPaymentData
): UIMav = UIMav(id, importo, state, dispositiveState, revocabile, contoValrenex, numeroBollettino, uiPaymentData)

/** A copy of the payment data with its dates changed. */
fun UIPaymentData.copy(dataScadenza: Date? = this.dataScadenza, dataPrenotazione: Date? = this.dataPrenotazione): UIPaymentData =
    UIPaymentData(
        divisa, causale, ente, codiceServizio, numeroAvviso, importoQuietanza, importoBollettino, commissioni,
        filialeOperazione, dataQuietanza, dataContabile, dataValuta, dataScadenza, dataPrenotazione,
        descrizioneCodiceSia, numeroQuietanza, chiaveQuietanza
    )

/** The form's fields checked when they lose the focus: the amount's minimum. */
fun FormMavViewModel.validate(fragment: FormMavFragment) {
    fragment.binding.textinputAmountMav.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let {
        fragment.validateAmount(ca.cards.support.AppUiHelpers.toFormattedDoubleWithReplace(it))
    }
}
