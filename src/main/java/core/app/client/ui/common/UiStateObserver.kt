package core.app.client.ui.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.handleError
import it.torralin.hb3.evmera.ui.auth.AuthType

/** The domicile's form: [onCDError] opens the PIN pad, [onDP310CDError] the DP310 token's dialog; other errors in a dialog. */
fun <T> FragmentActivity.uiStateObserver(onCDError: (AuthType) -> Unit, onDP310CDError: (AuthType) -> Unit): Observer<T> =
    handleError(onAuthRequired = onCDError, onDP310Required = onDP310CDError)
