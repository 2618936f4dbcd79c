/*
 * Converts a SEPA transfer between the domain's BonificoSepaData, the bank's IxveBex and the local
 * draft entity. toIxveBex needs a numeric debit account, fills default nature and reason codes,
 * and drops an empty on-behalf-of block. toIxveBexData turns a missing id into -1 and falls back
 * to the execution data's debit date. toDraftEntity flattens the same fields into columns, with
 * the transfer date stored as its time value.
 */
package app.mapping

import app.bank.transfer.params.PaymentDetails
import app.correspondence.dto.AccountStatement
import app.data.mappers.mapDordedex
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import app.domain.models.BonificoSepaSettings
import it.torralin.hb3.achilleapi.models.DatiDettOrdiPerContoDi
import it.torralin.hb3.achilleapi.models.DatiEsecuzioneBonifico
import it.torralin.hb3.achilleapi.models.IxveBex
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi

/** The accounts of a transfer's parameters with their balances. */
fun List<SaldoRapporto>?.toAccountStatements(): List<AccountStatement> = mapDordedex(this)

/** The transfer as the bank's check takes it; null without a debit account. */
fun toIxveBex(data: BonificoSepaData): IxveBex? {
    // The debit account search must parse as a Long: "12345" gives 12345, while "" or an IBAN
    // gives null, and the whole mapping returns null.
    val account = data.debitAccountSearch.toLongOrNull() ?: return null
    // The payer block is kept when at least one of its six fields is non-empty. With only cap
    // "20100" set it is kept; with every field null or "" perContoDi stays null. Its first
    // argument is always null.
    val onBehalfOf = data.debitPaymentDetails?.takeIf { listOf(it.intestazione, it.indirizzo, it.comune, it.cap, it.provincia, it.paese).any { v -> !v.isNullOrEmpty() } }
        ?.let { DatiDettOrdiPerContoDi(null, it.intestazione, it.indirizzo, it.comune, it.cap, it.provincia, it.paese) }
    // A missing nature or reason becomes "SCT" or "ORDI". operationId is sent only when above
    // zero, so the -1 that toIxveBexData gives a missing id maps back to a null id. The urgency is
    // wrapped only when it is non-null.
    return IxveBex(
        contoValrenex = account,
        naturaMovimento = data.paymentDetails.paymentNature ?: "SCT",
        motivazionePagamento = data.paymentDetails.paymentReason ?: "ORDI",
        importo = data.beneficiaryAmount,
        nomeBeneficiario = data.beneficiaryName,
        ibanBeneficiario = data.beneficiaryIban,
        contoValrenexIban = data.debitAccount,
        id = data.operationId.takeIf { it > 0 },
        causale = data.beneficiaryNotes,
        dataEsecuzione = data.transferDate?.let { DateUtils.toOffsetDateTime(it) },
        datiEsecuzioneBonifico = data.settings.urgencyPayment?.let { DatiEsecuzioneBonifico(urgent = it) },
        perContoDi = onBehalfOf,
        datiFiscali = data.taxData,
    )
}

/** The bank's transfer (checked, authorised or revoked) as the domain's. */
fun toIxveBexData(bonifico: IxveBex): BonificoSepaData = BonificoSepaData(
    operationId = bonifico.id ?: -1,
    debitAccountSearch = bonifico.contoValrenex.toString(),
    debitAccount = bonifico.contoValrenexIban,
    beneficiaryAmount = bonifico.importo,
    beneficiaryIban = bonifico.ibanBeneficiario,
    beneficiaryName = bonifico.nomeBeneficiario,
    beneficiaryNotes = bonifico.causale.orEmpty(),
    transferDate = (bonifico.dataEsecuzione ?: bonifico.datiEsecuzioneBonifico?.debitDate)?.let { DateUtils.toDate(it) },
    settings = BonificoSepaSettings(bonifico.datiEsecuzioneBonifico?.urgent),
    paymentDetails = PaymentDetails(bonifico.naturaMovimento, bonifico.motivazionePagamento),
    debitPaymentDetails = bonifico.perContoDi?.let {
        // The first argument is null here too, as in toIxveBex, so that value is not carried back
        // into the domain.
        CDDatiDettOrdiPerContoDi(null, it.intestazione, it.indirizzo, it.comune, it.cap, it.provincia, it.paese)
    },
    orderingAccountHolder = bonifico.ordinanteIntestazione,
    status = bonifico.stato,
    executionData = bonifico.datiEsecuzioneBonifico,
    taxData = bonifico.datiFiscali,
)

/** The form's local draft (table autosave_bonifico_sepa_draft) of the user. */
fun toDraftEntity(userId: String?, autosave: TipologiaDraftAutosave, data: BonificoSepaData) = IxveBexDraftEntity(
    idUtente = userId,
    tipologia = autosave.value,
    motivazionePagamento = data.paymentDetails.paymentReason,
    naturaMovimento = data.paymentDetails.paymentNature,
    nomeBeneficiario = data.beneficiaryName,
    contoValrenex = data.debitAccountSearch.toLongOrNull(),
    contoValrenexIban = data.debitAccount,
    ibanBeneficiario = data.beneficiaryIban,
    importo = data.beneficiaryAmount,
    causale = data.beneficiaryNotes,
    dataEsecuzione = data.transferDate?.time,
    urgente = data.settings.urgencyPayment,
    intestazione = data.debitPaymentDetails?.intestazione,
    indirizzo = data.debitPaymentDetails?.indirizzo,
    comune = data.debitPaymentDetails?.comune,
    cap = data.debitPaymentDetails?.cap,
    provincia = data.debitPaymentDetails?.provincia,
    paese = data.debitPaymentDetails?.paese,
)
