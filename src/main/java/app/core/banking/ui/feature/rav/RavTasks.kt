/*
 * Holds the RAV form's steps, each run on the form's view model: loading the form, checking and
 * pricing the RAV, authorising or revoking it, and printing the receipt. Every step sends failures
 * to handleError. The check and print steps turn loading off when they end, while authorisation
 * turns it off only on failure.
 */
package app.core.banking.ui.feature.rav

import app.mav.coroutines.toAccountCards
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RavDraftEntity
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.rav.FormRavViewModel
import it.torralin.hb3.evmera.ui.rav.UIRav
import kotlinx.coroutines.CoroutineScope
import shared.mapping.rav.toUIRav
import tools.ui.support.toCDRav
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The form's "Avanti" (a coroutine body the click listener launches): the bank checks and prices
 * the RAV and keeps it pending; the priced RAV replaces the form's and the summary opens.
 */
class FormRavRequestTask(
    private val viewModel: FormRavViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Matches the block shape of a suspend CoroutineScope lambda. check runs in the caller's
     * continuation, and the call returns either its result or the suspension marker.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { check() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun check() = with(viewModel) {
        try {
            startLoading()
            // The RAV goes to the bank in CD form, and the checked RAV that comes back replaces
            // the form's, so the summary shows the bank's values.
            val checked = ravControlloUseCase.execute(rav.toCDRav())
            rav = checked.toUIRav()
            confirmEvent.setValue(Unit)
        } catch (e: Exception) {
            handleError(e)
        } finally {
            // Runs on success and on failure alike, so loading never stays on after a check.
            stopLoading()
        }
    }
}

/** The form's start: today's date, parameters and debit accounts, the RAV left unsent. */
class LoadRavTask(private val viewModel: FormRavViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        try {
            // Only a RAV without a bill number gets today's normalised date.
            if (rav.billNumber.isEmpty()) updateDate(app.core.lib.utils.extensions.normalizeDate(Date()))
            val parametri = ravParametriUseCase.execute()
            ravDataEvent.setValue(parametri)
            accountsEvent.setValue(
                AppUiHelpers.toAccountCards(
                    this, parametri.accounts, rav.debitAccount.takeIf { it != -1L }, false, cardColorHandler
                )
            )
            // A draft is read only while lastRav is null and the RAV has no bill number. Missing
            // draft fields fall back to 0.0, the current date, -1 and an empty code.
            if (lastRav == null && rav.billNumber.isEmpty()) {
                (getLastDraftUseCase.execute(TipologiaDraftAutosave.RAV) as? RavDraftEntity)?.let { draft ->
                    lastRav = UIRav(
                        null, draft.importo ?: 0.0, null, UIDispositiveState(), false,
                        draft.dataEsecuzione?.let { Date(it) } ?: Date(), draft.contoValrenex ?: -1L,
                        draft.codiceRav.orEmpty(), null, null, null, null
                    )
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }
}

/** The summary's confirmation: the authorisation of the checked RAV (or the revocation of the paid one). */
class AuthorizeRavTask(private val viewModel: FormRavViewModel, private val revoke: Boolean) {
    suspend operator fun invoke() = with(viewModel) {
        try {
            startLoading()
            val functionType = if (revoke) CDAutenticazioniFunctionType.PAGRAVSP_ANNULLO else CDAutenticazioniFunctionType.PAGRAVSP
            // Stored before activation, so the function type is on the view model whatever the
            // outcome.
            currentFunctionType = functionType
            dispositivaUseCase.activate(functionType = functionType, transactionId = rav.entryId?.toString())
        } catch (e: Exception) {
            // Loading stops only here; after a successful activation it stays on.
            stopLoading()
            handleError(e)
        }
    }
}

/** The receipt PDF of the paid RAV. */
class PrintRavTask(private val viewModel: FormRavViewModel) {
    suspend operator fun invoke() = with(viewModel) {
        try {
            startLoading()
            // The receipt is built from the current RAV and handed to documentEvent, and the
            // finally block stops loading in every case.
            documentEvent.setValue(ravStampaUseCase.execute(rav.toCDRav()))
        } catch (e: Exception) {
            handleError(e)
        } finally {
            stopLoading()
        }
    }
}
