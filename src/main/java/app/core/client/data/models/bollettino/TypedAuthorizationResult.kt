package app.core.client.data.models.bollettino

import app.domain.models.DataModel
import it.torralin.hb3.achilleapi.models.Freccia

/**
 * A freccia slip as the bank's authorisation hands it back (DisposizioneAutorizzata.pagamentoFreccia);
 * [details]' resultData is the confirmation of its execution, absent when it was not executed.
 */
class TypedAuthorizationResult(val freccia: Freccia) : DataModel {
    val details: Details? = Details(freccia.inviato)

    class Details(val resultData: Any?)
}
