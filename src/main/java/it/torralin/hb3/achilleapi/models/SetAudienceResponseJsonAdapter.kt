/*
 * Reads and writes SetAudienceResponse as a JSON object with "batchStatusCode" and "responses",
 * delegating the number and the list to adapters from Moshi. Unknown keys are skipped, and a
 * bitmask notes which known keys were read, so the reflective constructor call fills in the rest
 * with defaults. The constructor is resolved on first use and kept in a volatile field for later
 * calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SetAudienceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetAudienceResponse>() {
    private val options = JsonReader.Options.of("batchStatusCode", "responses")

    /**
     * Asking for the boxed Integer type gives an adapter that reads JSON null as null instead of
     * failing on it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "batchStatusCode")

    private val nullableListOfInteractserviceXsdResponseAdapter: JsonAdapter<List<InteractserviceXsdResponse>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, InteractserviceXsdResponse::class.java), emptySet(), "responses"
    )

    @Volatile
    private var constructorRef: Constructor<SetAudienceResponse>? = null
    override fun fromJson(reader: JsonReader): SetAudienceResponse {
        var batchStatusCode: Int? = null
        var responses: List<InteractserviceXsdResponse>? = null
        // A cleared bit marks a property read from the JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped, so the next hasNext and selectName
                    // calls see the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    batchStatusCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    responses = nullableListOfInteractserviceXsdResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<SetAudienceResponse>? = constructorRef
        if (localConstructor == null) {
            // The parameter types must match the constructor exactly: boxed Integer for the status
            // code, List for the responses, then a primitive int for the mask and the marker type
            // last.
            localConstructor = SetAudienceResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(batchStatusCode, responses, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SetAudienceResponse?) {
        // Passing null throws here; callers that need JSON null wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("batchStatusCode")
        nullableIntAdapter.toJson(writer, value_.batchStatusCode)
        writer.name("responses")
        nullableListOfInteractserviceXsdResponseAdapter.toJson(writer, value_.responses)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetAudienceResponse)"
    }
}
