/*
 * Converts GetRSAPendingOperationResponse with Moshi to and from a JSON object that holds a
 * payload string and an otp flag. fromJson reads both keys in any order, skips others and builds
 * the response at the object's end. toJson writes payload, then otp.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetRSAPendingOperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRSAPendingOperationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "payload", "otp"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "payload"
    )

    /**
     * The boxed Boolean type lets the adapter return null for a JSON null as well as true or
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "otp"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetRSAPendingOperationResponse)"
    }

    override fun fromJson(reader: JsonReader): GetRSAPendingOperationResponse {
        var payload: String? = null
        var otp: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> payload = stringAdapter.fromJson(reader)
                1 -> otp = booleanAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Either property is null when its key is absent, so callers cannot tell a missing otp
        // from an explicit null.
        return GetRSAPendingOperationResponse(payload, otp)
    }

    override fun toJson(writer: JsonWriter, value: GetRSAPendingOperationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.payload)
        writer.name("otp")
        booleanAdapter.toJson(writer, value.otp)
        writer.endObject()
    }
}
