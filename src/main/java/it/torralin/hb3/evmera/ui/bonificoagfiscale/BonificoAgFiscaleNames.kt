package it.torralin.hb3.evmera.ui.bonificoagfiscale

import app.bank.transfer.params.PaymentReason
import app.bank.transfer.params.SepaTransferParams
import app.domain.draft.usecase.DeleteDraftsUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.common.UIBonifico
import java.util.Date

/** The tax-deduction transfer's screens read the view model under these names. */
fun BonificoAgFiscaleViewModel.isFlagEnabled() = isFlagEnabled
fun BonificoAgFiscaleViewModel.buildOrdinanteItems() = getOrdinanteDetails()
fun BonificoAgFiscaleViewModel.buildDettaglioItems() = getBeneficiarioDetails()
fun BonificoAgFiscaleViewModel.buildImportoItems() = getBonificoDetails()
fun BonificoAgFiscaleViewModel.getMapping(key: String) = translate(key)
fun BonificoAgFiscaleViewModel.getRequestState() = uiState()

/** The PIN pad stopped with [message]: the screen shows it. */
fun BonificoAgFiscaleViewModel.onDispositiveErrorActivationResultListener(message: String) = handleError(Exception(message))

/** The local drafts of this transfer, once it is sent. */
suspend operator fun DeleteDraftsUseCase.invoke() = invoke(TipologiaDraftAutosave.BONIFICO_AG_FISCALE)

/** The bank's autosave outcome of the payee, as its own outcome. */
val CDAutosaveBeneficiario.esito: CDAutosaveBeneficiario get() = this

/** The bank's payment reasons of the transfer parameters. */
val SepaTransferParams.motivazioni: List<PaymentReason> get() = paymentReasons
val PaymentReason.codice get() = code
val PaymentReason.natura get() = movementNature

/** The bank lists only the payment reasons it enables for the user. */
val PaymentReason.abilitata: Boolean get() = true

/** The payee's and the ordering parties' tax codes. */
val UIBonifico.UIDatiFiscali.ordinanti: List<String> get() = orderers

fun UIBonifico.UIDatiFiscali.copy(
    beneficiary: String? = this.beneficiary,
    administrator: String? = this.administrator,
    ordinanti: List<String> = this.orderers,
) = UIBonifico.UIDatiFiscali(beneficiary, administrator, ordinanti)

/** The ordering account's holder. */
val UIBonifico.debitHolderName: String? get() = orderingAccountHolder

/** The transfer's options: its revocability ([flag]). */
val UIBonifico.options: Options get() = Options(executionData.revocable)

class Options(val flag: Boolean?)

/** The bank's execution data of the checked or sent transfer. */
val UIBonifico.dettaglio: Dettaglio get() = executionData.let {
    Dettaglio(it.bankName, it.commissionAmount, it.totalAmount, it.insertionTimestamp, it.debitDate, it.settlementDate, it.cro)
}

class Dettaglio(
    val istitutoBeneficiario: String?,
    val commissioni: Double?,
    val importoTotale: Double?,
    val dataOraInserimento: Date?,
    val dataValrenex: Date?,
    val dataAccredito: Date?,
    val cro: String?,
)
