/*
 * Carries the top-up form's navigation arguments and the destinations it can open. fromBundle
 * reads back the two keys, falling back to NEW when "navType" is absent and to null when
 * "bonifico" is absent. Both directions wrap an action id in ActionOnlyNavDirections, which
 * carries no arguments, so the address book and the summary get no bundle from here.
 */
package app.ui.cardrecharge

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.card.details.AccountCardRechargeNavType
import it.torralin.hb3.evmera.ui.card.details.CardRechargeData

/** Safe Args of the top-up's form (accountCardRechargeFragment): keys "navType", "bonifico" (the top-up to show again). */
data class AccountCardRechargeFragmentArgs(
    val navType: AccountCardRechargeNavType = AccountCardRechargeNavType.NEW,
    val bonifico: CardRechargeData? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCardRechargeFragmentArgs {
            // The bundle's class loader is set before any read, so the serializable values it
            // holds are unparcelled with a loader that knows the app's classes.
            bundle.classLoader = AccountCardRechargeFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AccountCardRechargeFragmentArgs(
                bundle.getSerializable("navType") as AccountCardRechargeNavType? ?: AccountCardRechargeNavType.NEW,
                bundle.getSerializable("bonifico") as CardRechargeData?
            )
        }
    }
}

/** Safe Args directions of the top-up's form: the address book, the summary. */
class AccountCardRechargeFragmentDirections private constructor() {
    /**
     * The constructor is private, so the directions are reached only through these companion
     * functions.
     */
    companion object {
        fun actionAccountCardRechargeFragmentSubfragmentRubrica(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountCardRechargeFragment_subfragment_rubrica)

        fun actionAccountCardRechargeFragmentSubfragmentRiepilogo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountCardRechargeFragment_subfragment_riepilogo)
    }
}
