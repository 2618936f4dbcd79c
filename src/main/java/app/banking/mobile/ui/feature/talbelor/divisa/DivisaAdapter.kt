/*
 * Passes the listener's onDivisaSelected, as a function reference, to CodePairListAdapter's
 * constructor.
 */
package app.banking.mobile.ui.feature.talbelor.divisa

import app.bank.transfer.params.CodePair
import app.base.lib.ui.feature.talbelor.adapter.CodePairListAdapter

/** The currencies of the currency picker. */
class DivisaAdapter(listener: Listener) : CodePairListAdapter(listener::onDivisaSelected) {
    interface Listener {
        fun onDivisaSelected(item: CodePair)
    }
}
