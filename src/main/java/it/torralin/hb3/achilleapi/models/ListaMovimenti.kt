package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Oggetto che contiene la lista di dettaglio Movimenti
 */
@JsonClass(generateAdapter = true)
data class ListaMovimenti (
                           @Json(name = "dataInizialeSaldo")
                           val dataInizialeSaldo: OffsetDateTime? = null,

                           @Json(name = "dataFinaleSaldo")
                           val dataFinaleSaldo: OffsetDateTime? = null,

                           @Json(name = "saldoIniziale")
                           val saldoIniziale: Double? = null,

                           @Json(name = "saldoFinale")
                           val saldoFinale: Double? = null,

                           @Json(name = "esclusi")
                           val esclusi: String? = null,

                           @Json(name = "movimenti")
                           val movimenti: List<Movimento>? = null,

                           @Json(name = "saldo")
                           val saldo: Saldo? = null,

                           @Json(name = "tassoInteressi")
                           val tassoInteressi: TassoInteressi? = null,

                           @Json(name = "partitePrenotate")
                           val partitePrenotate: PartitePrenotate? = null,

                           @Json(name = "cambio")
                           val cambio: Double? = null
                          )
