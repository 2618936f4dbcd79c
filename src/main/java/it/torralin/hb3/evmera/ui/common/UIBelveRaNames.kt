/*
 * Exposes the recurring transfer model UIBelveRa, and its nested ordering party, beneficiary,
 * recipient and disposition, under the other names its screens use. Each alias is a read-only
 * extension property that returns the underlying field unchanged. Two copy functions build a new
 * instance with some fields replaced and the rest carried over from the receiver. A factory
 * function turns an authorisation outcome into a UIDispositiveState. Some fields have two alias
 * names, and both names always give the same value.
 */
package it.torralin.hb3.evmera.ui.common

import it.torralin.hb3.domain.models.bonifici.CDDisposizione
import it.torralin.hb3.evmera.ui.common.UIBelveRa.UIBeneficiario
import it.torralin.hb3.evmera.ui.common.UIBelveRa.UIDestinatario
import it.torralin.hb3.evmera.ui.common.UIBelveRa.UIDisposizione
import it.torralin.hb3.evmera.ui.common.UIBelveRa.UIOrdinante
import java.util.Date

/*
 * The recurring transfer's screens (RipetitivoViewModel, ElencoBonificiViewModel, the form) read and copy
 * UIBelveRa under English and other Italian names; these are its fields under those names.
 */
val UIBelveRa.bonificoId: Long? get() = id
/**
 * Each date alias returns the stored Date as it is, null included; nothing is formatted or
 * converted here.
 */
val UIBelveRa.insertionDate: Date? get() = dataInserimento
val UIBelveRa.nextDebitDate: Date? get() = dataValrenexSuccessivo
val UIBelveRa.previousDebitDate: Date? get() = dataValrenexPrecedente
val UIBelveRa.revocationDate: Date? get() = dataInserimentoRevoca
val UIBelveRa.orderReasonDescription: String? get() = descrizioneMotivazioneOrdine

/**
 * Only the six fields in the parameter list can be replaced. state, revocabile, the four dates and
 * descrizioneMotivazioneOrdine always come from the receiver, so copy(id = null) keeps every date
 * of the original.
 */
fun UIBelveRa.copy(
    id: Long? = this.id,
    dispositiveState: UIDispositiveState? = this.dispositiveState,
    ordinante: UIOrdinante? = this.ordinante,
    beneficiario: UIBeneficiario? = this.beneficiario,
    destinatario: UIDestinatario? = this.destinatario,
    disposizione: UIDisposizione = this.disposizione,
) = UIBelveRa(id, state, revocabile, dispositiveState, ordinante, beneficiario, destinatario, disposizione, dataInserimento,
    dataValrenexSuccessivo, dataValrenexPrecedente, dataInserimentoRevoca, descrizioneMotivazioneOrdine)

/**
 * accountId and debitAccount, on the next line, both read contoValrenex.
 */
val UIOrdinante.accountId: Long? get() = contoValrenex
val UIOrdinante.debitAccount: Long? get() = contoValrenex
val UIOrdinante.iban: String? get() = codiceIban
val UIOrdinante.holderName: String? get() = anagrafica

val UIBeneficiario.iban: String? get() = codiceIban
val UIBeneficiario.holderName: String? get() = anagrafica

val UIDestinatario.bankName: String? get() = denominazioneBanca

val UIDisposizione.amountType get() = tipoImporto
val UIDisposizione.periodType get() = tipoPeriodo
val UIDisposizione.installments get() = tabellaRate
val UIDisposizione.baseAmount: Double? get() = importoBase
/**
 * importo is a second name for importoBase, like baseAmount above. Likewise dataScadenza,
 * numeroRate, causale, dataInizio and reference below each repeat the field of the alias on the
 * line before them.
 */
val UIDisposizione.importo: Double? get() = importoBase
val UIDisposizione.orderCommission: Double? get() = commissioneOrdinante
val UIDisposizione.dispositionType get() = tipoDisposizione
val UIDisposizione.endDate: Date? get() = dataFineDisposizione
val UIDisposizione.dataScadenza: Date? get() = dataFineDisposizione
val UIDisposizione.totalInstallments: Int? get() = numeroRateTotali
val UIDisposizione.numeroRate: Int? get() = numeroRateTotali
val UIDisposizione.orderReason: String? get() = motivazioneOrdine
val UIDisposizione.causale: String? get() = motivazioneOrdine
val UIDisposizione.firstInstallmentDate: Date? get() = dataPrimaRata
val UIDisposizione.dataInizio: Date? get() = dataPrimaRata
val UIDisposizione.lastInstallmentDate: Date? get() = dataUltimaRata
val UIDisposizione.period get() = periodo
val UIDisposizione.dispositionCode: String? get() = codiceDisposizione
val UIDisposizione.reference: String? get() = codiceDisposizione
val UIDisposizione.dispositionStatus get() = statoDisposizione

/**
 * Up to twelve fields can be replaced; tipoPeriodo, tabellaRate, codiceDisposizione,
 * dataUltimaRata and statoDisposizione are always kept. For example, copy(baseAmount = 50.0)
 * returns a disposition equal to the receiver except that importoBase becomes 50.0.
 */
fun UIDisposizione.copy(
    amountType: CDDisposizione.TipoImporto? = tipoImporto,
    baseAmount: Double? = importoBase,
    period: CDDisposizione.Periodo? = periodo,
    orderReason: String? = motivazioneOrdine,
    selectedDay: Int? = giornoSelezionato,
    selectedMonth: Int? = meseSelezionato,
    selectedYear: Int? = annoSelezionato,
    dispositionType: CDDisposizione.TipoDisposizione? = tipoDisposizione,
    endDate: Date? = dataFineDisposizione,
    totalInstallments: Int? = numeroRateTotali,
    orderCommission: Double? = commissioneOrdinante,
    firstInstallmentDate: Date? = dataPrimaRata,
) = UIDisposizione(amountType, baseAmount, tipoPeriodo, period, orderReason, selectedDay, selectedMonth, selectedYear, dispositionType,
    endDate, tabellaRate, codiceDisposizione, totalInstallments, orderCommission, firstInstallmentDate, dataUltimaRata, statoDisposizione)

/** The authorisation's outcome as the recurring transfer's screens set it. */
fun UIDispositiveState(stato: it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato?,
                       codiceErrore: String? = null, isRevoca: Boolean = false, msg: String? = null,
                       isTrustStateRefreshNeeded: Boolean = false) = UIDispositiveState(stato, msg ?: codiceErrore.orEmpty(), isRevoca)
