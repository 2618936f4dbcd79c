package app.ricaricacellulare.ui

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.ricaricacellulare.BaseRicaricaCellulareResultFragment
import it.torralin.hb3.evmera.ui.ricaricacellulare.BaseRicaricaCellulareResultFragment.RicaricaCellulareResultActions
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel
import it.torralin.hb3.evmera.ui.ricaricacellulare.printReceipt
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The top-up result screen's parts. */

/** Base of the top-up's screens: a screen of the app with its layout. */
typealias CellularBaseFragment = app.ui.fragment.BaseFragment

/** The receipt's PDF, shared. */
class ModelObserver(private val fragment: BaseRicaricaCellulareResultFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "ricarica_${fragment.viewModel.uiRicarica.idRicarica}"))
    }
}

/**
 * What the user can do next: a new top-up, the receipt of an executed one and, when the user's functions
 * allow it ([value]), its saving as a One-Click, back home. Each action carries its id.
 */
class ResultObserver(private val fragment: BaseRicaricaCellulareResultFragment) : Observer<Boolean> {
    init {
        // Whether the user may save One-Clicks: the functions the bank enables for the user.
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].loadAllowedFunctions()
    }

    override fun onChanged(value: Boolean) {
        val vm = fragment.viewModel
        fun action(key: Int, icon: Int, id: RicaricaCellulareResultActions) = CDSMultipleActions.Action(
            vm.translate(fragment.getString(key)), AppCompatResources.getDrawable(fragment.requireContext(), icon)!!, false, id.value
        )
        val done = fragment.binding.ricaricaEsitoResult.success
        fragment.binding.ricaricaEsitoActions.setActions(listOfNotNull(
            action(R.string.ricarica_cellulare_risultato_nuova_ricarica_label, R.drawable.ic_new, RicaricaCellulareResultActions.NEW),
            if (done) action(R.string.ricarica_cellulare_risultato_condividi_label, R.drawable.ic_share_2, RicaricaCellulareResultActions.SHARE) else null,
            if (done && value) action(R.string.ricarica_cellulare_risultato_salva_oneclick_label, R.drawable.ic_new, RicaricaCellulareResultActions.ONE_CLICK) else null,
            action(R.string.ricarica_cellulare_risultato_home_label, R.drawable.ic_back_to_home, RicaricaCellulareResultActions.HOME),
        ))
    }
}

/** An action of the result, by its id. */
class ActionClickListener(private val fragment: BaseRicaricaCellulareResultFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        when (action.tooltipIcon) {
            RicaricaCellulareResultActions.NEW.value ->
                fragment.findNavController().popBackStack(R.id.ricaricaCellulareFragment, false)
            RicaricaCellulareResultActions.SHARE.value -> fragment.viewModel.printReceipt()
            RicaricaCellulareResultActions.ONE_CLICK.value ->
                fragment.findNavController().navigate(R.id.action_navigate_to_ricarica_cellulare_oneclick)
            RicaricaCellulareResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}

/** The failure's message, translated. */
class ErrorActionListener(private val viewModel: RicaricaCellulareViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}
