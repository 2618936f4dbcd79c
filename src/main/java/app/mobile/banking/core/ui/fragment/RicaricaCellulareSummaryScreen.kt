/*
 * Supplies the top-up summary screen with its arguments read from a Bundle. Its observers refresh
 * the ordering account section when the account list changes and open the result screen when the
 * authorised event fires.
 */
package app.mobile.banking.core.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ixvebex.ui.RicaricaCellulareArgs
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ricaricacellulare.AuthModeUi
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareNavType
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareSummaryFragment
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** Arguments of the top-up's summary (navigation's generated form). */
data class RicaricaCellulareSummaryFragmentArgs(
    val navType: RicaricaCellulareNavType = RicaricaCellulareNavType.NEW,
    val authMode: AuthModeUi? = null,
) : NavArgs {
    companion object {
        /**
         * A key that is absent or holds another type falls back through as? to NEW for navType and
         * null for authMode. These are the same values as the constructor's defaults.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RicaricaCellulareSummaryFragmentArgs(
            bundle.getSerializable("navType") as? RicaricaCellulareNavType ?: RicaricaCellulareNavType.NEW,
            bundle.getSerializable("authMode") as? AuthModeUi,
        )
    }
}

/** The ordering account's section once the accounts are there. */
class AccountsObserver(
    private val fragment: RicaricaCellulareSummaryFragment,
    private val viewModel: RicaricaCellulareViewModel,
) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        // The emitted list is not read; the section is rebuilt from whatever buildAccountDetails
        // returns at that moment.
        fragment.binding.userDetails.setActions(viewModel.buildAccountDetails())
    }
}

/** The top-up authorised (or refused): its result. */
class AuthorizedEventObserver(private val fragment: RicaricaCellulareSummaryFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // Each emission navigates again, passing the bundle of a RicaricaCellulareArgs built with
        // no arguments.
        fragment.findNavController().navigate(R.id.action_navigate_to_ricarica_cellulare_result, RicaricaCellulareArgs().toBundle())
    }
}
