package app.banking.mobile.presentation.ui.renmetor.activation

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.ObservableProperty
import kotlin.reflect.KProperty0
import app.ui.fragment.util.UiState
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.autenticazioni.ActivationResultListener
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel

/**
 * Base of the mobile payments service's activation screens: labels through the dictionary, the
 * observation of the outcome, and the authorisation of a requested code (the PIN pad, or the DP310
 * token's dialog, whose outcome reaches the screen as its [ActivationResultListener]).
 */
abstract class CoreActivationFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {

    /** The label [res] translated through the dictionary. */
    fun getTextRes(@StringRes res: Int): CharSequence = getLocalizedText(res)

    /** Observes [data] (the outcome's state) for as long as the view exists. */
    fun <T> observeResult(data: LiveData<T>, observer: Observer<in T>) = observeData(data, observer)

    /** Observes a view-model property reference written in Java (its value type unknown to Kotlin) with [observer]. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("observeReference")
    fun observeProperty(property: KProperty0<*>, observer: Observer<*>) =
        observeData(ObservableProperty.observe(property as KProperty0<Any?>), observer as Observer<Any?>)

    /**
     * A state of [model] that is not an error: when it is the request to authorise the code just
     * asked for, the credential's dialog opens over [fragment].
     */
    fun <F> onUiStateSuccess(model: RenmeTorActivationViewModel, fragment: F) where F : Fragment, F : ActivationResultListener {
        val e = (model.uiState.value as? UiState.Error)?.exception as? AuthorizationRequiredException ?: return
        val mode = model.createAuthMode(e.authType)
        if (e.authType == AuthType.DP310) openDP310DispositiveAuthDialogFragment(fragment, mode, fragment::onError)
        else openAuthDialogFragment(fragment, mode, fragment::onError)
    }
}
