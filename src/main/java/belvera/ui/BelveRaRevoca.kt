package belvera.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.data.utils.toOffsetDateTime
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.RiattivaRequest
import it.torralin.hb3.achilleapi.models.RipetitivoRequestAutenticataTipizzata
import it.torralin.hb3.achilleapi.models.SospendiRequest
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.ui.belvera.BelveRaNavType
import it.torralin.hb3.evmera.ui.belvera.BelveRaRevocaFragment
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.common.accountId
import it.torralin.hb3.evmera.ui.common.copy
import kotlinx.coroutines.launch
import java.util.Date

/** The base of the recurring transfer's revocation screen (its own layout). */
abstract class RevocaBaseFragment(layout: Int) : app.ui.fragment.BaseFragment(layout)

/** Safe Args of the revocation screen: key "navType" (REVOKE, REVOKE_FROM_ESITO, MOD_SOSPENDI, MOD_RIATTIVA). */
data class BelveRaArgs(val navType: BelveRaNavType = BelveRaNavType.REVOKE) : NavArgs {
    fun toBundle(): Bundle = bundleOf("navType" to navType)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BelveRaArgs {
            @Suppress("DEPRECATION")
            return BelveRaArgs(bundle.getSerializable("navType") as BelveRaNavType? ?: BelveRaNavType.REVOKE)
        }
    }
}

/** The request that keeps the suspension, reactivation or revocation ([type]) of the order [code] for the PIN pad. */
fun ripetitivoStateChange(type: CDAutenticazioniFunctionType, code: String?, account: Long?, stato: String?): DisposizioneAutenticata {
    val now = Date().toOffsetDateTime()
    return when (type) {
        CDAutenticazioniFunctionType.SOSPENDI -> DisposizioneAutenticata(sospendiBelveRa = SospendiRequest(
            type.value, codiceDisposizione = code, codiceRapporto = account, statoDisposizione = stato, dataInizio = now))
        CDAutenticazioniFunctionType.RIATTIVA -> DisposizioneAutenticata(riattivaBelveRa = RiattivaRequest(
            type.value, codiceDisposizione = code, codiceRapporto = account, statoDisposizione = stato, dataRiattivazione = now))
        else -> DisposizioneAutenticata(revocaBelveRa = RipetitivoRequestAutenticataTipizzata(
            type.value, codiceDisposizione = code, codiceRapporto = account, statoDisposizione = stato, dataRevoca = now))
    }
}

/**
 * The revocation, suspension or reactivation of the order shown: the request kept for the PIN pad (its
 * function by the screen's navType), then the bank asked how it is authorised.
 */
fun RipetitivoViewModel.revocaBonifico() {
    val state = uiBonificoState
    val code = state.disposizione.codiceDisposizione ?: state.id?.toString()
    val account = state.ordinante?.accountId
    val stato = state.disposizione.statoDisposizione?.value
    val type = when (navType) {
        BelveRaNavType.MOD_SOSPENDI -> CDAutenticazioniFunctionType.SOSPENDI
        BelveRaNavType.MOD_RIATTIVA -> CDAutenticazioniFunctionType.RIATTIVA
        else -> CDAutenticazioniFunctionType.REVOCA
    }
    functionType = type
    dispositivaDataCache.setData(type, ripetitivoStateChange(type, code, account, stato))
    viewModelScope.launch {
        try {
            dispositivaUseCase.requestAuthorization(type, state.id.toString())
        } catch (e: Exception) {
            showError(e)
        }
    }
}

/** The outcome is in the view model: the result shows it. */
class NavigateBackObserver(private val fragment: BelveRaRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The authorisation asked is over: the result does not see it again (the screens' state is kept).
        fragment.getViewModel().hideLoading()
        fragment.findNavController().navigate(R.id.action_navigate_bonifico_ripetitivo_revoca_to_bonifico_ripetitivo_esito)
    }
}

/** The PIN pad stopped (a refused or failed authorisation): the result shows the failure. */
open class RevocaAuthCallback(private val viewModel: RipetitivoViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        viewModel.uiBonificoState = viewModel.uiBonificoState.copy(dispositiveState = UIDispositiveState(
            CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message.orEmpty(), viewModel.functionType == CDAutenticazioniFunctionType.REVOCA
        ))
        viewModel.navigateBack.value = Unit
    }
}

/** The same, for the PIN pad opened on the dispositive credential. */
class RevocaAuthFallbackCallback(viewModel: RipetitivoViewModel) : RevocaAuthCallback(viewModel)
