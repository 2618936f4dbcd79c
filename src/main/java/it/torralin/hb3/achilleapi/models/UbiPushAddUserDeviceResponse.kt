package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a response missing any key still parses. A key sent as JSON
 * null gives the same result as an absent one.
 */
@JsonClass(generateAdapter = true)
data class UbiPushAddUserDeviceResponse(
  /**
   * booleano
   */
  @Json(name = "userDeviceAdded")
  val userDeviceAdded: Boolean? = null,
  /**
   * successo (contenuto in un elemento 'event') oppure il dettaglio dell'errore
   */
  @Json(name = "addUserDeviceXml")
  val addUserDeviceXml: String? = null,
  /**
   * Url di PushCommerce usato nella request alla registrazione utente/device
   */
  @Json(name = "kaleyraUrl")
  val kaleyraUrl: String? = null,
  /**
   * Metodo usato nella request alla registrazione utente/device
   */
  @Json(name = "metodoEndpoint")
  val metodoEndpoint: String? = null,
  /**
   * Accept usato nella request alalla registrazione utente/device
   */
  @Json(name = "contentType")
  val contentType: String? = null,
)
