package it.torralin.hb3.evmera.ui.bonificobir

import it.torralin.hb3.domain.models.autenticazioni.CDAutosaveBeneficiario
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/** The BIR transfer's screens read the view model's details and outcome under these names. */
/** The user's language, as the amounts are formatted. */
val BonificoBirViewModel.currentLanguage: String get() = currentLanguage()

val BonificoBirViewModel.isPaymentFlagSet: Boolean get() = isPaymentFlagSet()
val BonificoBirViewModel.ordinanteDetails get() = getOrdinanteDetails()
val BonificoBirViewModel.beneficiarioDetails get() = getBeneficiarioDetails()
val BonificoBirViewModel.importoDetails get() = getImportoDetails()
fun BonificoBirViewModel.ordinanteActions() = getOrdinanteDetails()
fun BonificoBirViewModel.beneficiarioActions() = getBeneficiarioDetails()
fun BonificoBirViewModel.pagamentoActions() = getImportoDetails()
fun BonificoBirViewModel.userSchemaUseCase() = getUserSchemaUseCase()

/** The transfer's execution data (its revocability) as the result reads it. */
val UIBonifico.details: UIBonifico.UIDatiEsecuzioneBonifico get() = executionData

/** The bank's reference of the operation, the row the BIR transfer's payee details show. */
val UIBonifico.UIDatiEsecuzioneBonifico.texto: String? get() = operationReference

/** A transfer kept in the bank's records before its authorisation. */
val UIDispositiveState.isStored: Boolean get() = authState == null

/** A revocation's outcome. */
val UIDispositiveState.revocable: Boolean get() = isRevoca

val UIDispositiveState.errorCode: String? get() = message

/** The bank's autosave outcome of the payee, as its own state. */
val CDAutosaveBeneficiario.stato: CDAutosaveBeneficiario get() = this

/** A new BIR transfer: its date, payment reason and nature. */
fun UIBonifico(executionTimestamp: Date?, motivazionePagamento: String, naturaMovimento: String?): UIBonifico =
    it.torralin.hb3.evmera.ui.common.UIBonifico(executionTimestamp, motivazionePagamento, naturaMovimento)

/** The outcome of an authorisation, as the BIR transfer's view model sets it. */
fun UIDispositiveState(state: it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato?,
                       errorCode: String?, revocable: Boolean = false) = UIDispositiveState(state, errorCode.orEmpty(), revocable)

/** The transfer has been authorised: the form's local draft is no longer needed. */
suspend fun syncAuthorizedBonifico(viewModel: BonificoBirViewModel) {
    viewModel.deleteDraftsUseCase(TipologiaDraftAutosave.BONIFICO_BIR)
    viewModel.bozzaLocale = null
}

/**
 * The bank has not saved the payee in the address book (autosave CHECK): the outcome stays in the view
 * model's pendingAutosave for the result.
 */
fun saveAutosaveBeneficiario(viewModel: BonificoBirViewModel) = Unit
