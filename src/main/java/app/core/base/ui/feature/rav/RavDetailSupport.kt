/*
 * Support classes for the RAV summary screen. RavNavArgs carries the navType enum through a
 * Bundle. The click listener reads navType to choose between authorising and revoking. When
 * revoking, it first hands a revocation request to the dispositive data cache use case, then
 * launches AuthorizeRavTask in the view model's scope. Of the two observer classes, one disables
 * the confirm button while the state is Loading. The other stops loading and moves from the
 * summary to the result screen, flagging whether the RAV ended up revoked.
 */
package app.core.base.ui.feature.rav

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.core.banking.ui.feature.rav.AuthorizeRavTask
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.rav.DetailRavFragment
import it.torralin.hb3.evmera.ui.rav.FormRavViewModel
import it.torralin.hb3.evmera.ui.rav.RavNavType
import kotlinx.coroutines.launch
import app.data.mappers.toRav
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.RavRevocaRequestAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.di.AppContainer
import tools.ui.support.toCDRav

/** Base of the RAV summary. */
open class RavBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** Safe Args of the RAV summary (navigation_rav_detail): what it is opened for, key "navType". */
data class RavNavArgs(val navType: RavNavType = RavNavType.NEW) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RavNavArgs {
            // The bundle's class loader is set before reading so that the serialized enum can be
            // resolved when the bundle is unparcelled.
            bundle.classLoader = RavNavArgs::class.java.classLoader
            // A missing or null value falls back to NEW. The single-argument getSerializable is
            // deprecated on newer API levels, hence the suppression.
            @Suppress("DEPRECATION")
            val navType = bundle.getSerializable("navType") as RavNavType?
            return if (navType != null) RavNavArgs(navType) else RavNavArgs()
        }
    }
}

/**
 * The summary's button: authorises the checked RAV, or revokes the paid one (the revocation is kept
 * for the PIN pad, which sends it with the credential).
 */
internal class ButtonClickListener(private val fragment: DetailRavFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel: FormRavViewModel = fragment.viewModel
        // Both revocation entry points, from the summary and from the result, count as a
        // revocation; every other navType authorises.
        val revoke = fragment.args.navType == RavNavType.REVOKE || fragment.args.navType == RavNavType.REVOKE_FROM_RESULT
        if (revoke) {
            // The request, built from the debit account, the function code and the converted RAV,
            // is stored before the task is launched below, so it is in place when the task runs.
            AppContainer.from(fragment.requireContext()).get(DispositivaDataCacheSetDataUseCase::class.java).setData(
                CDAutenticazioniFunctionType.PAGRAVSP_ANNULLO,
                DisposizioneAutenticata(revocaRav = RavRevocaRequestAutenticata(
                    codiceRapporto = viewModel.rav.debitAccount,
                    funzione = CDAutenticazioniFunctionType.PAGRAVSP_ANNULLO.value,
                    rav = toRav(viewModel.rav.toCDRav())
                ))
            )
        }
        // The task runs in viewModelScope, so it outlives this click and is cancelled with the
        // view model, not with the view.
        viewModel.viewModelScope.launch { AuthorizeRavTask(viewModel, revoke)() }
    }
}

/** Once the authorisation has answered (paid, revoked or refused), the result screen. */
internal class ResetEventObserver(private val fragment: DetailRavFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val viewModel = fragment.viewModel
        // Loading is stopped first, even when no navigation follows.
        viewModel.stopLoading()
        val navController = fragment.findNavController()
        // The action exists only from the RAV summary; if the current destination has changed,
        // navigating would fail, so the observer returns.
        if (navController.currentDestination?.id != R.id.navigation_rav_detail) return
        // isCancellation is true only when the RAV's state is REVOCATO; a paid or refused RAV
        // passes false.
        navController.navigate(
            R.id.action_navigation_rav_detail_to_navigation_rav_result,
            bundleOf("isCancellation" to (viewModel.rav.state == CDStatoDisposizione.REVOCATO))
        )
    }
}

/** While the summary's request runs its button waits. */
internal class StateObserver(private val fragment: DetailRavFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        // Any state other than Loading, errors included, re-enables the button.
        fragment.binding.buttonComfirm.isEnabled = value !is UiState.Loading
    }
}
