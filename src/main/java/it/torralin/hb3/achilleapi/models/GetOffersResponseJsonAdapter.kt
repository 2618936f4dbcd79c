/*
 * Serializes GetOffersResponse, which holds the batch status code and the list of
 * InteractserviceXsdResponse results, to and from JSON. Reading collects whichever of the two keys
 * appear and skips the rest. It then hands the values and a presence mask to the constructor that
 * applies Kotlin default arguments. That constructor is found by reflection on first use and kept
 * in constructorRef. Writing emits batchStatusCode and then responses.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOffersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOffersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("batchStatusCode", "responses")

    private val batchStatusCodeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "batchStatusCode")

    private val responsesAdapter =
        moshi.adapter<List<InteractserviceXsdResponse>?>(
            Types.newParameterizedType(List::class.java, InteractserviceXsdResponse::class.java),
            emptySet(),
            "responses",
        )

    @Volatile
    private var constructorRef: Constructor<GetOffersResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(GetOffersResponse)"

    @Suppress("SpreadOperator")
    override fun fromJson(reader: JsonReader): GetOffersResponse {
        var batchStatusCode: Int? = null

        var responses: List<InteractserviceXsdResponse>? = null
        // -1 has every bit set, which means all defaults. A JSON null for batchStatusCode still
        // clears bit 0, but since the default is also null, the result is the same as leaving the
        // key out.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    batchStatusCode = batchStatusCodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    responses = responsesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef ?:
            GetOffersResponse::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // Both fields end up null for an empty object {}, because the mask stays -1.
        return localConstructor.newInstance(
            batchStatusCode,
            responses,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetOffersResponse?,
    ) {
        // Only the top-level value is rejected here; null fields inside it are passed on to the
        // adapters.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("batchStatusCode")
        batchStatusCodeAdapter.toJson(writer, value.batchStatusCode)
        writer.name("responses")
        responsesAdapter.toJson(writer, value.responses)
        writer.endObject()
    }
}
