package app.data.repositories

import app.core.shared.domain.models.Sharing
import app.payments.riba.AvvisoViewModel
import app.payments.riba.ControlloRequest2
import app.payments.riba.RibaViewModel2
import it.torralin.hb3.achilleapi.models.AvvisoRestModel
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.RibaRestModel

/* The RiBa models between the backend's and the domain's, as RibaRepositoryImpl names them. */

fun mapCondivisioni(sharing: List<Sharing>): List<Condivisione>? = sharing.mapCondivisioni()

/** The sharing of a check request (its list of shared account codes). */
val ControlloRequest2.condivisione: List<Sharing>? get() = listaCodiciRapportoCondivisi

fun List<AvvisoRestModel>.toAvvisoViewModels(): List<AvvisoViewModel> = map {
    AvvisoViewModel(it.dataScadenza.toDate(), it.numeroAvviso, it.numeroRicevuta, it.creditore, it.motivazionePagamento,
        it.importo, it.codiceFiscale, it.numeroOperazione)
}

fun toRibaViewModel(riba: RibaRestModel): RibaViewModel2 = RibaViewModel2(
    riba.codiceRapporto, riba.numElementi, riba.importoCommissioni, riba.importoPagamento, riba.totaleImportoPagamento,
    riba.avvisiList.toAvvisoViewModels(), null
)
