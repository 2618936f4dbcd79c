/*
 * Converts GetOffersForMultipleInteractionPointsResponse to and from a JSON object with the keys
 * batchStatusCode and responses. Each value is handled by an adapter taken from the Moshi
 * instance. fromJson accepts the keys in any order and notes in a bit mask which ones appeared. It
 * then builds the object through its default-arguments constructor, which is looked up by
 * reflection once and cached. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOffersForMultipleInteractionPointsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOffersForMultipleInteractionPointsResponse>() {
    /**
     * The index of a name in this list is the case number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batchStatusCode", "responses")

    private val batchStatusCodeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "batchStatusCode")

    private val responsesAdapter =
        moshi.adapter<List<InteractserviceXsdResponse>?>(
            Types.newParameterizedType(List::class.java, InteractserviceXsdResponse::class.java),
            emptySet(),
            "responses",
        )

    /**
     * The lookup is lazy, so a race on first use only repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetOffersForMultipleInteractionPointsResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(GetOffersForMultipleInteractionPointsResponse)"

    @Suppress("SpreadOperator")
    override fun fromJson(reader: JsonReader): GetOffersForMultipleInteractionPointsResponse {
        var batchStatusCode: Int? = null

        var responses: List<InteractserviceXsdResponse>? = null
        // Bit 0 stands for batchStatusCode and bit 1 for responses, and a set bit tells the
        // constructor to use the default. For {"responses":[]} the mask ends as 0xfffffffd, so
        // batchStatusCode defaults to null.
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
                    // Unknown keys are dropped together with their value instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef ?:
            GetOffersForMultipleInteractionPointsResponse::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The final null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(
            batchStatusCode,
            responses,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetOffersForMultipleInteractionPointsResponse?,
    ) {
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
