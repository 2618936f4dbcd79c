/*
 * Reads and writes CloseRSADispositivePendingOperationRequest through Moshi as a JSON object with
 * one firma key. fromJson keeps the firma value and ignores other keys. toJson rejects a null
 * request and writes firma.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CloseRSADispositivePendingOperationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseRSADispositivePendingOperationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "firma"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "firma"
    )

    override fun toString(): String {
        // A capacity of 64 fits the result exactly: 21 characters for the prefix, 42 for the class
        // name and one for the closing parenthesis.
        return buildString(64) {
            append("GeneratedJsonAdapter(")
            append("CloseRSADispositivePendingOperationRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CloseRSADispositivePendingOperationRequest {
        var firma: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for firma and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firma = stringAdapter.fromJson(reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // A missing firma key leaves firma null, which the nullable constructor parameter accepts.
        return CloseRSADispositivePendingOperationRequest(firma)
    }

    override fun toJson(writer: JsonWriter, value: CloseRSADispositivePendingOperationRequest?) {
        if (value == null) {
            throw NullPointerException(
                """value was null! Wrap in .nullSafe() to write nullable values."""
            )
        }
        writer.beginObject()
        writer.name("firma")
        stringAdapter.toJson(writer, value.firma)
        writer.endObject()
    }
}
