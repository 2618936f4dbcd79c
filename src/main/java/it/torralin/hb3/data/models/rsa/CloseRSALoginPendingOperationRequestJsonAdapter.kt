/*
 * Maps CloseRSALoginPendingOperationRequest to a JSON object with tokencode and pin keys through
 * Moshi. fromJson fills each property from its key, skips unknown keys and builds the request once
 * the object ends. toJson writes both keys in the same order.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseRSALoginPendingOperationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseRSALoginPendingOperationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "tokencode",
        "pin"
    )

    /**
     * Serves both tokenCode and pin; the name given here is the Kotlin property, while the JSON
     * key is the lowercase tokencode.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "tokenCode"
    )

    override fun toString(): String {
        // 58 is the exact length: 21 prefix characters, 36 for the class name and one parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("CloseRSALoginPendingOperationRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CloseRSALoginPendingOperationRequest {
        var tokenCode: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tokenCode = stringAdapter.fromJson(reader)
                }
                1 -> {
                    pin = stringAdapter.fromJson(reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // Absent keys stay null, and a key repeated in the input keeps its last value.
        return CloseRSALoginPendingOperationRequest(tokenCode, pin)
    }

    override fun toJson(writer: JsonWriter, value: CloseRSALoginPendingOperationRequest?) {
        if (value == null) {
            throw NullPointerException(
                """value was null! Wrap in .nullSafe() to write nullable values."""
            )
        }
        writer.beginObject()
        writer.name("tokencode")
        stringAdapter.toJson(writer, value.tokenCode)
        writer.name("pin")
        stringAdapter.toJson(writer, value.pin)
        writer.endObject()
    }
}
