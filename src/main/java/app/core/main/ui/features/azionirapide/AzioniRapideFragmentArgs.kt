/*
 * Carries the quick actions' operation type in a Bundle under "tipologia"; BONIFICO_SEPA when it
 * is absent.
 */
package app.core.main.ui.features.azionirapide

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida

/** Safe Args of the quick actions (azioni_rapide graph): the operation type they are of, key "tipologia". */
data class AzioniRapideFragmentArgs(val tipologia: TipologiaAzioneRapida = TipologiaAzioneRapida.BONIFICO_SEPA) : NavArgs {
    fun toBundle(): Bundle = bundleOf("tipologia" to tipologia)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AzioniRapideFragmentArgs {
            // Lets the bundle load the enum's class when it is read back.
            bundle.classLoader = AzioniRapideFragmentArgs::class.java.classLoader
            // A missing or null value gives BONIFICO_SEPA; a value of another type throws
            // ClassCastException.
            return AzioniRapideFragmentArgs(bundle.getSerializable("tipologia") as TipologiaAzioneRapida? ?: TipologiaAzioneRapida.BONIFICO_SEPA)
        }
    }
}
