package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * VPC document ID
 *
 * @property vpcDocId I riferimenti a un documento di vita prescrittiva documentale possono essere: Id del documento (DM.ItemIndexDocRelease) Codice snapshot (BAG.DocSnapshot) N.B. l’id del documento si riferisce all’ultima versione. Per ottenere una versione precisa è necessario passare il proprio codice snapshot.
 *
 */
@JsonClass(generateAdapter = true)
data class CodiceVPC(
    @Json(name = "vpcDocId") val vpcDocId: String? = null
)
