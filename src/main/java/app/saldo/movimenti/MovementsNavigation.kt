package app.saldo.movimenti

import androidx.navigation.NavController
import it.torralin.evmera.desio.brianza.R

/** The filter of the movements list. */
fun NavController.gotoFilterSearch() = navigate(R.id.action_saldoEMovimentiFragment_to_saldoEMovimentiFiltraMovimentiFragment)

/** The filter of a deposit account's movements (the same form). */
fun NavController.openFilterSearchDep() = gotoFilterSearch()
