package it.torralin.hb3.evmera.ui.bollettinofreccia

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/**
 * The freccia slip of the form, its summary and result: the debit account, the slip's data (payment
 * code, CINs, creditor's IBAN), amount and due date, and once checked the bank's pricing
 * ([datiPagamento]) and id; once authorised its state. The screens set the state as `state` or `stato`
 * and the signer's outcome as `stateFromSigner`, and read them as [statoDisposizione] and
 * [dispositiveState]: [copy] takes either name.
 */
class UIBollettinoFreccia(
    val datiBollettino: UIDatiBollettino? = UIDatiBollettino(),
    val datiPagamento: UIDatiPagamentoFreccia? = UIDatiPagamentoFreccia(),
    val contoValrenex: Long = -1,
    val bollettinoId: Long? = null,
    val importo: Double? = null,
    val dataScadenza: Date? = null,
    val dataPrenotazione: Date? = null,
    val note: String? = null,
    val statoDisposizione: CDStatoDisposizione? = null,
    val dispositiveState: UIDispositiveState = UIDispositiveState(),
    val revocabile: Boolean = false,
) {
    val state: CDStatoDisposizione? get() = statoDisposizione

    fun canRevoke(): Boolean? = revocabile && statoDisposizione == CDStatoDisposizione.INVIATO

    fun copy(
        datiBollettino: UIDatiBollettino? = this.datiBollettino,
        datiPagamento: UIDatiPagamentoFreccia? = this.datiPagamento,
        contoValrenex: Long = this.contoValrenex,
        bollettinoId: Long? = this.bollettinoId,
        importo: Double? = this.importo,
        dataScadenza: Date? = this.dataScadenza,
        dataPrenotazione: Date? = this.dataPrenotazione,
        note: String? = this.note,
        state: CDStatoDisposizione? = this.statoDisposizione,
        stato: CDStatoDisposizione? = state,
        stateFromSigner: UIDispositiveState = this.dispositiveState,
        revocabile: Boolean = this.revocabile,
    ) = UIBollettinoFreccia(datiBollettino, datiPagamento, contoValrenex, bollettinoId, importo, dataScadenza,
        dataPrenotazione, note, stato, stateFromSigner, revocabile)
}
