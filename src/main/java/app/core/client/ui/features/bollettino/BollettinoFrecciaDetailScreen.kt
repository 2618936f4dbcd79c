package app.core.client.ui.features.bollettino

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.FrecciaRevocaRequestAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaDetailFragment
import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaViewModel.BollettinoFrecciaNavType
import shared.helpers.ext.toFreccia

/* The freccia slip's summary: its base, arguments and observers. */

typealias BaseDetailFragment = app.bollettino.base.BaseBollettinoFragment

/** Safe Args of the summary: what it is opened for, key "navType" (the form's check: CONFIRM). */
data class BollettinoFrecciaDetailArgs(val navType: BollettinoFrecciaNavType = BollettinoFrecciaNavType.CONFIRM) : NavArgs {
    fun toBundle(): Bundle = bundleOf("navType" to navType)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BollettinoFrecciaDetailArgs {
            bundle.classLoader = BollettinoFrecciaDetailArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BollettinoFrecciaDetailArgs(bundle.getSerializable("navType") as BollettinoFrecciaNavType? ?: BollettinoFrecciaNavType.CONFIRM)
        }
    }
}

/**
 * The bank wants the user's credential for the slip's payment or revocation: the PIN pad (or the DP310
 * token's dialog) opens over the summary, which receives its outcome.
 */
class AuthRequestObserver(private val fragment: BollettinoFrecciaDetailFragment) : Observer<AuthType> {
    override fun onChanged(value: AuthType) {
        val viewModel = fragment.viewModel
        val type = viewModel.functionType ?: return
        if (type == CDAutenticazioniFunctionType.PAGBOLLETTINOFRECCIA_ANNULLO) {
            // The revocation of the paid slip, kept for the PIN pad that sends it with the credential.
            AppContainer.from(fragment.requireContext()).get(DispositivaDataCacheSetDataUseCase::class.java).setData(
                type, DisposizioneAutenticata(revocaFreccia = FrecciaRevocaRequestAutenticata(
                    funzione = type.value, freccia = viewModel.uiFreccia.toFreccia()
                ))
            )
        }
        val mode = viewModel.buildAuthMode(value) ?: return
        val onError: (Exception) -> Unit = { e -> fragment.showError(e) }
        if (value == AuthType.DP310) fragment.openDP310DispositiveAuthDialogFragment(mode, onError)
        else fragment.openAuthDialogFragment(mode, onError)
    }
}

/** The authorisation has answered (paid, revoked or refused): the result screen. */
class ResetSignalObserver(private val fragment: BollettinoFrecciaDetailFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val nav = fragment.findNavController()
        if (nav.currentDestination?.id != R.id.navigation_bollettino_freccia_detail) return
        val freccia = fragment.viewModel.uiFreccia
        if (freccia.dispositiveState.authState == null) return
        nav.navigate(
            R.id.action_navigation_bollettino_freccia_detail_to_navigation_bollettino_freccia_result,
            bundleOf("isRevoca" to (freccia.statoDisposizione == CDStatoDisposizione.REVOCATO))
        )
    }
}

/** The receipt PDF, shared. */
class PdfBytesObserver(private val fragment: Fragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bollettino_freccia"))
    }
}
