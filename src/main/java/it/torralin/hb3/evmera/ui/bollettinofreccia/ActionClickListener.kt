/*
 * Handles clicks on the bollettino freccia form by the action code given at construction: code 0
 * navigates to the azioni_rapide destination with BOLLETTINO_FRECCIA under the "tipologia" key,
 * and code 1 starts the submit coroutine on the form's view model; any other code throws when
 * clicked.
 */
package it.torralin.hb3.evmera.ui.bollettinofreccia

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.shared.core.ui.screens.bollettino.SubmitBollettinoCoroutine
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// action 0: open the quick actions, action 1: run the submit coroutine on the view model
class ActionClickListener(val action: Int, val f: BollettinoFrecciaFormFragment
)  : View.OnClickListener{
    override fun onClick(v: View?) {
      when (action) {
        0 -> f.findNavController()
            .navigate(
                R.id.azioni_rapide,
                bundleOf(
                    "tipologia" to TipologiaAzioneRapida.BOLLETTINO_FRECCIA
                ),
                null
            )
        1 -> {
          val model = f.viewModel
          @Suppress("UNCHECKED_CAST")
          model.viewModelScope.launch(
              block = SubmitBollettinoCoroutine(model, null) as suspend CoroutineScope.() -> Unit
          )
        }
        else -> throw NullPointerException()
      }
    }
}
