/*
 * Runs a follow-up chosen by the action code: 0 moves any pending UI state into uiFreccia and
 * signals uiStateRestored, 1 triggers a back press; other codes throw.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import kotlin.jvm.functions.Function0

// action 0: restore the pending UI state, action 1: go back
class PendingResultAction(val action: Int, val f: BollettinoFrecciaFormFragment) : Function0<Unit> {
  override fun invoke() {
    when (action) {
      0 -> {
        val model = f.viewModel
        val pending = model.pendingUiState
        if (pending != null) {
          model.uiFreccia = pending
          model.uiStateRestored.value = Unit
        }
        // Cleared even when nothing was pending, so repeated calls restore at most once.
        f.viewModel.pendingUiState = null
      }
      1 -> f.parentView.onBackPressedDispatcher.onBackPressed()
      else -> throw NullPointerException()
    }
  }
}
