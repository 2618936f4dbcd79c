/*
 * Moshi model for a response carrying an operation message and pending data, both optional
 * strings.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingOpAndMsgResponse(

  @Json(name= "OperationMessage")
    val operationMessage:String? = null,

  @Json(name= "PendingData")
    val pendingData:String? = null
)
