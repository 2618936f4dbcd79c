/*
 * Describes a JSON value only by its kind: valueType is optional and defaults to null. When
 * present, it is one of the seven enum constants, read and written under the upper-case names in
 * their @Json annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * I normali valori del modello Generico Json.
 */
@JsonClass(generateAdapter = true)
data class JsonValue (

    @Json(name = "valueType") val valueType: JsonValue.ValueType? = null

) {

    /**
     * Values: aRRAY,oBJECT,sTRING,nUMBER,tRUE,fALSE,nULL
     */
    @Suppress("unused")
    enum class ValueType(private val value: kotlin.String) {

        @Json(name = "ARRAY") aRRAY("ARRAY"),

        @Json(name = "OBJECT") oBJECT("OBJECT"),

        @Json(name = "STRING") sTRING("STRING"),

        @Json(name = "NUMBER") nUMBER("NUMBER"),

        @Json(name = "TRUE") tRUE("TRUE"),

        @Json(name = "FALSE") fALSE("FALSE"),

        @Json(name = "NULL") nULL("NULL");

    }

}
