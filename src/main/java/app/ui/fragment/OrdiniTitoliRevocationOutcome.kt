package app.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.ui.fragment.util.goBackToNavigationRoot
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliRevocationOutcomeFragment
import it.torralin.hb3.evmera.views.CDSMultipleActions

/** Safe Args of the revocation's outcome: whether it was sent out of working hours (it runs when they open). */
data class OrdiniTitoliRevocationOutcomeFragmentArgs(val fuoriorarioLavorativo: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("fuoriorarioLavorativo", fuoriorarioLavorativo) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OrdiniTitoliRevocationOutcomeFragmentArgs(bundle.getBoolean("fuoriorarioLavorativo", false))
    }
}

/** Out of working hours the outcome says that the revocation waits for them. */
class ViewModelObserver(private val fragment: OrdiniTitoliRevocationOutcomeFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.ordinititoliEsitoDati.subtitle =
            if (value) fragment.viewModel.translate("ordini_titoli.esito.fuoriorario.label") else null
    }
}

/** The outcome's actions: back to the home. */
class ActionClickListener(private val fragment: OrdiniTitoliRevocationOutcomeFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        if (action.tooltipIcon == OrdiniTitoliRevocationOutcomeFragment.OrdiniTitoliResultActions.BACK_TO_HOME.value) {
            fragment.goBackToNavigationRoot()
        }
    }
}
