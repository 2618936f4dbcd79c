/*
 * Maps SEPA transfers between the domain's BonificoSepaData and the screens' UIBonifico in both
 * directions, and maps One-Click data to its screen model with a fresh UIDispositiveState. The two
 * transfer mappers mirror each other's sentinels. An operationId of zero or less becomes null for
 * the screens, and a null id goes back as -1. A non-numeric account search becomes -1, and an
 * account of zero or less goes back as an empty string. Towards the domain, an empty nature or
 * reason becomes null, and tax data is dropped unless it has a beneficiary or at least one
 * orderer.
 */
package app.ui.mapper

import app.bank.transfer.params.PaymentDetails
import app.data.repositories.DateUtils
import app.domain.models.BonificoSepaData
import app.domain.models.BonificoSepaSettings
import app.domain.models.OneClickData
import it.torralin.hb3.achilleapi.models.DatiFiscali
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.UIOperazioneOneClick

/** The domain's transfer as the screens show it. */
fun BonificoSepaData.toUIBonifico(): UIBonifico {
    val e = executionData
    // Turns the execution data's timestamps into dates through DateUtils.toDate, and a null
    // timestamp stays null.
    fun date(value: java.time.OffsetDateTime?) = value?.let { DateUtils.toDate(it) }
    // The status becomes the CDStatoDisposizione whose value matches it, or null when none
    // matches. Missing execution data leaves revocable false, and missing tax data gives an empty
    // UIDatiFiscali.
    return UIBonifico(
        operationId.takeIf { it > 0 }, beneficiaryAmount, e?.revocable ?: false,
        status?.let { s -> CDStatoDisposizione.values().firstOrNull { it.value == s } }, UIDispositiveState(),
        beneficiaryNotes, debitAccountSearch.toLongOrNull() ?: -1L, debitAccount, transferDate,
        UIBonifico.UIDatiEsecuzioneBonifico(
            e?.commissionAmount, e?.totalAmount, date(e?.debitDate), date(e?.debitExecutionDate), date(e?.valueDate),
            date(e?.settlementDate), e?.bankName, e?.branchName, e?.revocable, e?.operationReference,
            settings.urgencyPayment, e?.croCode, date(e?.insertionTimestamp), e?.bic, date(e?.accountingDate)
        ),
        beneficiaryIban, paymentDetails.paymentReason ?: "", paymentDetails.paymentNature, beneficiaryName,
        orderingAccountHolder, null,
        taxData?.let { UIBonifico.UIDatiFiscali(it.beneficiario, it.amministratore, it.ordinanti.orEmpty()) } ?: UIBonifico.UIDatiFiscali(), null,
        debitPaymentDetails?.let { UIDatiDettOrdiPerContoDi(it.intestazione, it.indirizzo, it.comune, it.cap, it.provincia, it.paese) }
    )
}

/** The screens' transfer as the domain's, for the bank's check and the local draft. */
fun UIBonifico.toCDBonifico(): BonificoSepaData = BonificoSepaData(
    operationId = id ?: -1,
    debitAccountSearch = debitAccount.takeIf { it > 0 }?.toString() ?: "",
    debitAccount = debitIban,
    beneficiaryAmount = amount,
    beneficiaryIban = beneficiaryIban,
    beneficiaryName = beneficiaryName,
    beneficiaryNotes = reason,
    transferDate = executionDate,
    settings = BonificoSepaSettings(executionData.urgent),
    paymentDetails = PaymentDetails(movementNature?.takeIf { it.isNotEmpty() }, paymentReason.takeIf { it.isNotEmpty() }),
    debitPaymentDetails = onBehalfOf?.let { CDDatiDettOrdiPerContoDi(null, it.intestazione, it.indirizzo, it.comune, it.cap, it.provincia, it.paese) },
    orderingAccountHolder = orderingAccountHolder,
    status = status?.value,
    taxData = taxData.takeIf { it.beneficiary != null || it.orderers.isNotEmpty() }
        ?.let { DatiFiscali(it.beneficiary, it.administrator, it.orderers) },
)

/** The One-Click operation as the screens show it. */
fun OneClickData.toUiOneClickOperation(): UIOperazioneOneClick =
    UIOperazioneOneClick(id, false, state, UIDispositiveState(), alias)
