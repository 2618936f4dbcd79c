package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties default to null, so partial responses parse. A null userAdded means the key was
 * absent or null, not a false result.
 */
@JsonClass(generateAdapter = true)
data class UbiPushAddUserResponse(
  /**
   * booleano
   */
  @Json(name = "userAdded")
  val userAdded: Boolean? = null,
  /**
   * successo (contenuto in un elemento 'event') oppure il dettaglio dell'errore
   */
  @Json(name = "addUserXml")
  val addUserXml: String? = null,
  /**
   * Url di PushCommerce usato nella request alla registrazione utente
   */
  @Json(name = "kaleyraUrl")
  val kaleyraUrl: String? = null,
  /**
   * Metodo usato nella request alla registrazione utente
   */
  @Json(name = "metodoEndpoint")
  val metodoEndpoint: String? = null,
  /**
   * Accept usato nella request alalla registrazione utente
   */
  @Json(name = "contentType")
  val contentType: String? = null,
)
