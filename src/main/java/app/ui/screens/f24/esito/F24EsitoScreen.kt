package app.ui.screens.f24.esito

import android.Manifest
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.f24.F24NavType
import it.torralin.hb3.evmera.ui.f24.F24ViewModel
import it.torralin.hb3.evmera.ui.f24.esito.BaseF24EsitoFragment
import it.torralin.hb3.evmera.ui.f24.esito.BaseF24EsitoFragment.F24ResultActions
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The F24 result's glue: its actions, the receipt's PDF, the failure's text and the autosave message. */

/** What a tapped action of the result does (the action's id is in [CDSMultipleActions.Action.tooltipIcon]). */
class ActionClickListener(private val fragment: BaseF24EsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.navViewModel
        when (action.tooltipIcon) {
            // A new, empty F24 (or the same one again, as a new one) from the start.
            F24ResultActions.NEW.value -> {
                viewModel.newModello()
                fragment.findNavController().navigate(R.id.navigation_f24_start)
            }
            F24ResultActions.RETRY.value -> {
                viewModel.repeatModello()
                fragment.findNavController().navigate(R.id.navigation_f24_start)
            }
            F24ResultActions.SHARE.value -> viewModel.stampaQuietanza()
            // The summary of the paid F24, whose button revokes it.
            F24ResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.navigation_f24_summary, bundleOf("mode" to F24NavType.REVOKE_FROM_ESITO)
            )
            F24ResultActions.ADD_TO_CALENDAR.value -> fragment.calendarPermissionLauncher.launch(Manifest.permission.WRITE_CALENDAR)
            F24ResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The paid F24's receipt, shared as a PDF. */
class PdfBytesObserver(private val fragment: BaseF24EsitoFragment) : Observer<ByteArray?> {
    override fun onChanged(value: ByteArray?) {
        value ?: return
        fragment.shareFile(fragment.writeBytesAsPdf(value, "f24"))
    }
}

/** The failure's text (the bank's message or the default), through the dictionary. */
class UnsuccessfulMessageProvider(private val viewModel: F24ViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** Closing the message that the payer was saved dismisses it. */
class AutosaveSnackbarListener(private val fragment: BaseF24EsitoFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.snackbarHandler.dismiss()
    }
}
