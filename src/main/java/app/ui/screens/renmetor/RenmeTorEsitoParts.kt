package app.ui.screens.renmetor

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorEsitoFragment
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** Safe Args of the result: the outcome and the actions offered after it. */
data class RenmeTorEsitoArgs(val success: Boolean, val actions: Array<RenmeTorEsitoFragment.Actions>) : NavArgs {
    fun toBundle() = Bundle().apply {
        putBoolean("success", success)
        putParcelableArray("actions", actions)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RenmeTorEsitoArgs(
            bundle.getBoolean("success"),
            bundle.getParcelableArray("actions").orEmpty().map { it as RenmeTorEsitoFragment.Actions }.toTypedArray()
        )
    }

    override fun equals(other: Any?) = other is RenmeTorEsitoArgs && success == other.success && actions.contentEquals(other.actions)

    override fun hashCode() = 31 * success.hashCode() + actions.contentHashCode()
}

/** The result's actions: back to the settings (to configure, change the limits or enrol again), or back. */
class RenmeTorEsitoActionListener(private val fragment: RenmeTorEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        if (action.tooltipIcon == RenmeTorEsitoFragment.Actions.BACK.value ||
            !fragment.findNavController().popBackStack(R.id.fragment_bancomat_pay, false)
        ) fragment.goBackToNavigationRoot()
    }
}

/** Once on the result, the settings are read again (the service's new state). */
class RenmeTorEsitoObserver(private val viewModel: RenmeTorViewModel) : () -> LiveData<RenmeTorViewModel> {
    override fun invoke(): LiveData<RenmeTorViewModel> = MutableLiveData(viewModel)
}

class ResultListener(private val fragment: RenmeTorEsitoFragment) : Observer<RenmeTorViewModel> {
    override fun onChanged(value: RenmeTorViewModel) {
        if (fragment.args.success) value.loadSettings()
    }
}
