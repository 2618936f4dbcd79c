package it.torralin.hb3.evmera.ui.cytenix

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import unnamed.CytenixAuthTypeAction

/*
 * The pay-by-link summary's base and the names its screens give to the shared views and models.
 */

/** The summary's kinds of navigation, under the name the summary reads them. */
typealias OperationType = CytenixNavType

/**
 * Base of the pay-by-link summary: the app's view models; while the bank answers the confirmation is
 * off; an error is shown, and the bank's request for the PIN opens the PIN pad (CytenixAuthTypeAction).
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    fun showLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.cytenixRiepilogoAvanti)?.isEnabled = !loading
    }

    @Suppress("UNCHECKED_CAST")
    fun showError(e: Exception) {
        requireActivity().handleError<UiState>(
            onAuthRequired = CytenixAuthTypeAction(0, this) as (AuthType) -> Unit,
            onDP310Required = CytenixAuthTypeAction(1, this) as (AuthType) -> Unit
        ).onChanged(UiState.Error(e))
    }
}

/** The failed outcome's message: the bank's, else the text of [defaultKey]. */
fun UIDispositiveState.getUnsuccessfulMessage(defaultKey: String, translate: (String) -> CharSequence): CharSequence? =
    app.ui.fragment.util.getUnsuccessfulMessage(this, defaultKey, translate)

/** Whether the bank has checked the payment (it has its id). */
fun UICytenix.isReady(): Boolean = id != null

/** A card's account id and available balance, as the form reads them. */
val Account.longId: Long? get() = id
val Account.Details.availability: Double? get() = balance

/** The bank's error code of the outcome. */
val UIDispositiveState.errorKey: String? get() = message

/** The actions' card as the result sets it: title, actions and their click listener. */
var CDSMultipleActions.title: CharSequence?
    get() = null
    set(value) = setTitle(value)

var CDSMultipleActions.actions: List<CDSMultipleActions.Action>
    get() = emptyList()
    set(value) = setActions(value)

var CDSMultipleActions.actionClickListener: ((Int, CDSMultipleActions.Action) -> Unit)?
    get() = null
    set(value) = setActionClickListener(value ?: { _, _ -> })

/** The detail rows of a card, as the result sets them. */
var CDSMultipleDetailActions.actions: List<CDSMultipleDetailActions.DetailAction>
    get() = emptyList()
    set(value) = setActions(value)
