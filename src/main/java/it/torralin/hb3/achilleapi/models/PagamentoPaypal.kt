/*
 * Holds a PayPal payment record annotated for Moshi. Only revocabile is required, and every other
 * property defaults to null. The nested enum maps each constant to its wire string.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true 
)
data class PagamentoPaypal (
  @Json(
    name = "revocabile"
)
  val revocabile: kotlin.Boolean
  ,
  @Json(
    name = "id"
)
  val id: kotlin.Long? = null 
  ,
  @Json(
    name = "payKey"
)
  val payKey: kotlin.String? = null 
  ,
  @Json(
    name = "commissioneBanca"
)
  val commissioneBanca: kotlin.Double? = null 
  ,
  @Json(
    name = "importo"
)
  val importo: kotlin.Double? = null 
  ,
  @Json(
    name = "importoValrenex"
)
  val importoValrenex: kotlin.Double? = null 
  ,
  @Json(
    name = "codiceRapporto"
)
  val codiceRapporto: kotlin.Long? = null 
  ,
  @Json(
    name = "causale"
)
  val causale: kotlin.String? = null 

  ,
  @Json(
    name = "emailDestinatario"
)
  val emailDestinatario: kotlin.String? = null 

  ,
  @Json(
    name = "stato"
)
  val stato: PagamentoPaypal.Stato? = null 
  ,
  @Json(
    name = "idContattoBeneficiario"
)
  val idContattoBeneficiario: kotlin.Long? = null 
  ,
  @Json(
    name = "idOneClickCollegata"
)
  val idOneClickCollegata: kotlin.Long? = null 
) {

  /**
  * 
  * Values: dAAUTORIZZARE,bOZZA,nONAUTORIZZATO,iNVIATO,rEVOCATO
  */
  enum class Stato(val value: kotlin.String) {
    @Json(
          name = "DA_AUTORIZZARE"
      )
      dAAUTORIZZARE("DA_AUTORIZZARE"),@Json(
          name = "BOZZA"
      )
      bOZZA("BOZZA"),@Json(
          name = "NON_AUTORIZZATO"
      )
      nONAUTORIZZATO("NON_AUTORIZZATO"),@Json(
          name = "INVIATO"
      )
      iNVIATO("INVIATO"),@Json(
          name = "REVOCATO"
      )
      rEVOCATO("REVOCATO")
  }
}
