package it.torralin.hb3.evmera.ui.f24.payment

import android.os.Bundle
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R as AppR
import it.torralin.hb3.evmera.ui.f24.search.F24SearchType

/** The reasons' screen's navigation (Safe Args' generated form): the look-ups of a tribute code, a province, an agency. */
class F24PaymentFragmentDirections private constructor() {
    private data class ActionNavigateToF24SearchFragment(val type: F24SearchType, val provincia: String?) : NavDirections {
        override val actionId: Int get() = AppR.id.action_navigate_to_f24_search_fragment
        override val arguments: Bundle get() = Bundle().apply {
            putSerializable("type", type)
            putString("provincia", provincia)
        }
    }

    companion object {
        fun actionNavigateToF24SearchFragment(type: F24SearchType, provincia: String? = null): NavDirections =
            ActionNavigateToF24SearchFragment(type, provincia)
    }
}
