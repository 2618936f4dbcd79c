/*
 * Saves a new card color into the account profile, in the dark or light field per isDarkCard,
 * optionally replacing the alias with colorOverride. A saved profile replaces the profile in the
 * current statement, is posted to mutableProfile and starts ProfileUpdatedJob in viewModelScope; a
 * confirmation message is then set and messageEvent fired. A loader wraps the work, and exceptions
 * go to onError, skipping the message.
 */
package app.mortgage.ui

import androidx.lifecycle.viewModelScope
import app.domain.resources.ResourceProvider
import app.correspondence.dto.AccountStatement
import it.torralin.hb3.evmera.ui.mortgage.MortgageViewModel
import kotlinx.coroutines.launch
import ca.cards.support.AppUiHelpers

class UpdateColorJob(
    private val viewModel: MortgageViewModel,
    private val color: String,
    private val colorOverride: String?
) {
    suspend fun run() {
        try {
            AppUiHelpers.showLoading(viewModel, viewModel)
            val profile = viewModel.statement?.profiloRapporto
            // Without a profile nothing is saved, but the confirmation message is still shown.
            if (profile != null) {
                val updatedProfile = if (viewModel.isDarkCard) {
                    profile.copy(coloreCardDark = color)
                } else {
                    profile.copy(coloreCardLight = color)
                }.let { updated ->
                    if (colorOverride != null) {
                        updated.copy(alias = colorOverride)
                    } else {
                        updated
                    }
                }
                val savedProfile = viewModel.accountProfileUseCase.updateProfile(updatedProfile)
                // A null result from updateProfile leaves all state untouched, yet the
                // confirmation below is still shown.
                if (savedProfile != null) {
                    val statement = viewModel.statement
                    if (statement != null) {
                        viewModel.statement = AccountStatement(savedProfile, statement.accountData)
                    }
                    viewModel.mutableProfile.setValue(savedProfile)
                    // Launched separately, so this job does not wait for it and its failures are
                    // not caught by the try here.
                    viewModel.viewModelScope.launch { ProfileUpdatedJob(viewModel).run() }
                }
            }
            viewModel.message = viewModel.formatMessage(
                viewModel.context.resolveString(it.torralin.evmera.desio.brianza.R.string.dettaglio_conto_color_updated)
            ).toString()
            viewModel.messageEvent.setValue(Unit)
        } catch (e: Exception) {
            viewModel.onError(e)
        } finally {
            AppUiHelpers.hideLoading(viewModel, viewModel)
        }
    }
}
