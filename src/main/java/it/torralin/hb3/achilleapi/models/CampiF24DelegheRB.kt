package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * All eleven fields are optional and default to null, so a partial object still deserializes.
 * provenienzaMovimento is a String, so its TRUE/FALSE values compare as text, not as a Boolean.
 * dataDelega and dataInvio carry an offset, so the same instant written with different offsets
 * makes two instances unequal.
 */
@JsonClass(generateAdapter = true)
data class CampiF24DelegheRB (

  /*Flag a indicare la provenienza del movimento, impostato a `TRUE` se l'operazione di delega è stata richiesta dalla funzione di messaggistica a valle dell'autorizzazione di un ordinativo di pagamento, impostato a `FALSE` se l'operazione è stata richiesta dalla funzione di delega F24 addebiti diretti.  */
  @Json(name = "provenienzaMovimento")
  val provenienzaMovimento: kotlin.String? = null,
  /*In presenza di deleghe F24 addebiti diretti, valorizzato con il CAB di presentazione. */
  @Json(name = "cabPresentazione")
  val cabPresentazione: kotlin.Int? = null,
  /*Progressivo tecnico della delega. */
  @Json(name = "progressivoTecnico")
  val progressivoTecnico: kotlin.Long? = null,
  /*Progressivo assegnato dal cliente alla delega. */
  @Json(name = "progressivoInvio")
  val progressivoInvio: kotlin.Long? = null,
  /*Progressivo assegnato dal cliente alla delega. */
  @Json(name = "progressivoDelegaInvio")
  val progressivoDelegaInvio: kotlin.Int? = null,
  /*Stato della delega: * R - Revocata * V - Validata * I - In Valorizzazione
  */
  @Json(name = "statoDelega")
  val statoDelega: kotlin.String? = null,
  /*Data e ora di creazione della delega. */
  @Json(name = "dataDelega")
  val dataDelega: OffsetDateTime? = null,
  /*Data di invio della delega. */
  @Json(name = "dataInvio")
  val dataInvio: OffsetDateTime? = null,
  /*Codice Transazione del messaggio di creazione delega F24. Informazione nota solo se la delega è provenga da un messaggio di annullamento. */
  @Json(name = "codiceTransazione")
  val codiceTransazione: kotlin.String? = null,
  /*Codice Terminale del messaggio di creazione delega F24. Informazione nota solo se la delega è provenga da un messaggio di annullamento. */
  @Json(name = "codiceTerminale")
  val codiceTerminale: kotlin.String? = null,
  /*Sezione del messaggio di creazione delega F24. Informazione nota solo se la delega è provenga da un messaggio di annullamento. */
  @Json(name = "flagSezione")
  val flagSezione: kotlin.String? = null

)
