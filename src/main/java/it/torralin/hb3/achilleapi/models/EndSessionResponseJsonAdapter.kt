/*
 * Maps EndSessionResponse to and from a JSON object with the keys batchStatusCode and responses.
 * fromJson reads a boxed Int and a List<InteractserviceXsdResponse> through adapters provided by
 * Moshi, and tracks in a bitmask which keys were present. It then builds the instance through the
 * cached default-arguments constructor. toJson emits both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EndSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EndSessionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("batchStatusCode", "responses")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null is read as null instead of
     * failing as it would for a primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "batchStatusCode")
    private val responsesAdapter: JsonAdapter<List<InteractserviceXsdResponse>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, InteractserviceXsdResponse::class.java), emptySet(), "responses")
    @Volatile private var constructorRef: Constructor<EndSessionResponse>? = null

    override fun fromJson(reader: JsonReader): EndSessionResponse {
        reader.beginObject()
        var batchStatusCode: Int? = null
        var responses: List<InteractserviceXsdResponse>? = null
        // Bit 0 stands for batchStatusCode and bit 1 for responses, and each key read clears its
        // bit. A body holding only batchStatusCode leaves 0xFFFFFFFE, so responses keeps its
        // default.
        var maskBuilt = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { batchStatusCode = integerAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFE.toInt() }
                1 -> { responses = responsesAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFD.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var ctor = constructorRef
        if (ctor == null) {
            ctor = EndSessionResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        // The mask goes in after the real arguments, followed by null for the
        // DefaultConstructorMarker parameter.
        return ctor.newInstance(batchStatusCode, responses, maskBuilt, null)
    }

    override fun toJson(writer: JsonWriter, value: EndSessionResponse?) {
        val v: EndSessionResponse = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("batchStatusCode")
        integerAdapter.toJson(writer, v.batchStatusCode)
        writer.name("responses")
        responsesAdapter.toJson(writer, v.responses)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndSessionResponse)"
}
