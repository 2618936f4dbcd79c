package app.domain.models

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.correspondence.dto.AccountStatement
import java.util.Date

/**
 * A payment by link (cytenix) as the repository and the screens hold it: the debit account, the
 * payee's name and contact (phone or e-mail) the link goes to, the optional IBAN, the date the link is
 * sent, amount, PIN and reason, and what the bank adds once it has checked it (id, sends, state).
 */
data class PlickDetail(
    val id: Long? = null,
    val beneficiary: String = "",
    val debitAccount: Long = 0L,
    val sentDate: Date = Date(),
    val beneficiaryContact: String? = null,
    val beneficiaryIban: String? = null,
    val reason: String? = null,
    val amount: Double? = null,
    val pin: String? = null,
    val description: String? = null,
    val cytenixId: String? = null,
    val cro: String? = null,
    val valueDate: Date? = null,
    val transferStatus: String? = null,
    val additionalInfo: String? = null,
    val draft: BozzaInfo? = null,
    val sharings: List<Sharing> = emptyList(),
    val status: String? = null,
    val insertionTimestamp: Date? = null,
    val sent: Date? = null,
    val linkedDraftId: Long? = null,
    val sendCount: Int? = null,
    val forward: Boolean? = null,
    val orderingSurname: String? = null,
    val orderingName: String? = null,
    val orderingId: String? = null,
    val orderingCorporate: Boolean? = null,
    val orderingContact: String? = null,
    val orderingLanguage: String? = null,
    val orderingCompany: String? = null,
    val orderingInfo: String? = null,
) : DataModel

/** The bank's pay-by-link parameters (`CYTENIX.*`): amounts, days ahead, resends. */
data class ImportoInfo(
    val importoMinimalePin: Double? = null,
    val numInviati: Double? = null,
    val dataFinale: Date? = null,
    val filtroStati: List<String> = emptyList(),
    val dataIniziale: Date? = null,
    val rubricaModo: List<String> = emptyList(),
    val maxGiorni: Double? = null,
    val instant: Boolean? = null,
    val tipoBeneficiario: List<String> = emptyList(),
    val statiPerReinvio: List<String> = emptyList(),
    val checkSaldo: Boolean? = null,
    val importoMassimale: Double? = null,
    val maxTentativiReinvio: Double? = null,
) {
    /** The names the form reads them by: the ceiling, the PIN threshold, the balance check, the days ahead. */
    val massimale: Double? get() = importoMassimale
    val disponibile: Double? get() = importoMinimalePin
    val disponibilitaEnabled: Boolean? get() = checkSaldo
    @JvmField val maxDays: Double? = maxGiorni
    val amount: Double? get() = importoMassimale
}

/** The debit accounts of the pay-by-link form with the bank's parameters. */
data class ContoSummary(val dordedex: List<AccountStatement> = emptyList(), @JvmField val importoInfo: ImportoInfo? = null) {
    /** The accounts under the names the form and its observers read them by. */
    @JvmField val accounts: List<AccountStatement> = dordedex
    val accountStatements: List<AccountStatement> get() = dordedex
    val items: List<AccountStatement> get() = dordedex
    val importo: ImportoInfo? get() = importoInfo
}
