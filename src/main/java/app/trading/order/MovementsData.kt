package app.trading.order

import it.torralin.hb3.achilleapi.models.ElencoOperazioni
import it.torralin.hb3.evmera.ui.trading.movements.CDSOperazioni

/** The executed operations of a holding, as its movements' list shows them. */
data class MovementsData(val items: List<CDSOperazioni>)

/** The bank's list of operations as the movements' list reads it. */
fun ElencoOperazioni.toMovementsData() = MovementsData(operazionis.orEmpty().map { o ->
    CDSOperazioni(o.canaleDiVendita, o.numeroOrdine, o.codiceIsin, o.descrizioneTitolo, o.segnoOrdine, o.quantitaEseguita,
        o.mercatoOrdine, o.prezzoEsecuzione, o.cambio, o.dataCambio, o.controvaloreTotale, o.speseTotali, o.commissioniTotali,
        o.causale, o.statoOperazione, o.dataValuta, o.dataContabile, o.dataEsecuzione, o.oraEsecuzione)
})
