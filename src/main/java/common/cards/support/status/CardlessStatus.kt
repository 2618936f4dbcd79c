package common.cards.support.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.ui.fragment.util.UiState
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessViewModel

/** Whether the bank is being asked something for the withdrawal (true while it is). */
fun cardlessStatus(viewModel: PrelievoCardlessViewModel): LiveData<Boolean> = viewModel.uiState.map { it is UiState.Loading }
