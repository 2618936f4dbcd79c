package app.main.core.ui.features.bollettino

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.BollettinoRevocaRequest
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.bollettino.BollettinoDetailFragment
import java.util.Calendar

/**
 * The bank wants the user's credential for the slip's payment or revocation: the PIN pad (or the DP310
 * token's dialog) opens over the summary, which receives its outcome.
 */
class DealEventObserver(private val fragment: BollettinoDetailFragment) : Observer<AuthType> {
    override fun onChanged(value: AuthType) {
        val viewModel = fragment.viewModel
        val type = viewModel.functionType ?: return
        val id = viewModel.currentBollettino.id?.toString()
        val mode = if (type == CDAutenticazioniFunctionType.PAGBOLLETTINO) {
            AuthMode.DispositiveAuth(type, id.orEmpty(), value)
        } else {
            // The revocation of the paid slip, by its number, kept for the PIN pad that sends it with the credential.
            AppContainer.from(fragment.requireContext()).get(DispositivaDataCacheSetDataUseCase::class.java).setData(
                type,
                DisposizioneAutenticata(revocaBollettino = BollettinoRevocaRequest(
                    funzione = type.value,
                    progressivoInserimento = viewModel.currentBollettino.id?.toInt(),
                    annoInserimento = Calendar.getInstance().get(Calendar.YEAR),
                    codiceRapporto = viewModel.currentBollettino.contoValrenex
                ))
            )
            AuthMode.DispositiveRevokeAuth(type, id, value)
        }
        val onError: (Exception) -> Unit = { e ->
            viewModel.functionType = null
            viewModel.hideLoading()
            viewModel.handleError(e)
        }
        // The bank has answered: the PIN pad takes over from the loading.
        viewModel.hideLoading()
        if (value == AuthType.DP310) {
            fragment.openDP310DispositiveAuthDialogFragment(mode, onError)
        } else {
            fragment.openAuthDialogFragment(mode, onError)
        }
    }
}

/** The authorisation has answered (paid, revoked or refused): the result screen. */
class ClearEventObserver(private val fragment: BollettinoDetailFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val nav = fragment.findNavController()
        if (nav.currentDestination?.id != R.id.navigation_bollettino_detail) return
        if (fragment.viewModel.currentBollettino.dispositiveState.authState == null) return
        nav.navigate(
            R.id.action_navigation_bollettino_detail_to_navigation_bollettino_result,
            bundleOf("isCancellation" to (fragment.viewModel.currentBollettino.state == CDStatoDisposizione.REVOCATO))
        )
    }
}
