package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public data class DettagliElementoRest(
  @Json(name="saldoDisponibile")
  val saldoDisponibile: Double? = null,
  @Json(name="divisa")
  val divisa: String? = null,
  @Json(name="codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name="codiceRapportoFormattatoPerTipo")
  val codiceRapportoFormattatoPerTipo: String? = null,
  @Json(name="saldoContabile")
  val saldoContabile: Double? = null,
  @Json(name="plusMinus")
  val plusMinus: Double? = null,
  @Json(name="dataElaborazione")
  val dataElaborazione: OffsetDateTime? = null,
  @Json(name="tipologia")
  val tipologia: String? = null,
  @Json(name="codiceFunzione")
  val codiceFunzione: String? = null,
  @Json(name="descrizione")
  val descrizione: String? = null,
  @Json(name="intestazione")
  val intestazione: String? = null,
  @Json(name="rendimento")
  val rendimento: Double? = null,
  @Json(name="varPerc")
  val varPerc: Double? = null,
  @Json(name="dataDecorrenza")
  val dataDecorrenza: OffsetDateTime? = null,
  @Json(name="totaleVersato")
  val totaleVersato: Double? = null,
  @Json(name="dataRendimentoPeriodo")
  val dataRendimentoPeriodo: OffsetDateTime? = null
)
