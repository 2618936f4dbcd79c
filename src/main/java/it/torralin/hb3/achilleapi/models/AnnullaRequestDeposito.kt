package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property funzione Stringa indicante la funzione che richiede l'azione di annullamento.
 * @property idBonifico Identificativo univoco deposito da annullare.
 */
@JsonClass(generateAdapter = true)
data class AnnullaRequestDeposito(@Json(name = "funzione") val funzione: String? = null,
                                  @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
                                  @Json(name = "idBonifico") val idBonifico: Long? = null)
