package app.domain.models

import app.bank.transfer.params.PaymentDetails
import it.torralin.hb3.achilleapi.models.DatiEsecuzioneBonifico
import it.torralin.hb3.achilleapi.models.DatiFiscali
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi
import java.util.Date

/**
 * A domestic transfer (SEPA, own accounts, BIR, tax deduction) as the domain holds it: the debit account
 * ([debitAccountSearch] its id, [debitAccount] its IBAN), the payee, amount and reason ([beneficiaryNotes]),
 * the execution date, a tax-deduction transfer's tax codes, and, once the bank has checked it, its id ([operationId]), state and execution data.
 */
data class BonificoSepaData(
    val operationId: Long = -1,
    val debitAccountSearch: String = "",
    val debitAccount: String = "",
    val beneficiaryAmount: Double = 0.0,
    val beneficiaryIban: String = "",
    val beneficiaryName: String = "",
    val beneficiaryNotes: String = "",
    val transferDate: Date? = null,
    val transferId: String = "",
    val beneficiaries: List<Any> = emptyList(),
    val settings: BonificoSepaSettings = BonificoSepaSettings(),
    val paymentDetails: PaymentDetails = PaymentDetails(),
    val debitPaymentDetails: CDDatiDettOrdiPerContoDi? = null,
    val orderingAccountHolder: String? = null,
    val status: String? = null,
    val executionData: DatiEsecuzioneBonifico? = null,
    /** A tax-deduction transfer's tax codes: the payee's, the administrator's, the ordering parties'. */
    val taxData: DatiFiscali? = null,
) : DataModel

/** The transfer's options: urgent. */
data class BonificoSepaSettings(val urgencyPayment: Boolean? = null)
