/*
 * Reads and writes StartSessionResponse as a JSON object through Moshi, using one nested adapter
 * per property, each resolved once in the constructor. fromJson collects the four keys into locals
 * and clears one mask bit for each key it sees. It then calls the reflectively found
 * default-argument constructor, cached in constructorRef, so keys that never appeared take their
 * null defaults. toJson emits the four keys in options order and refuses a null root value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class StartSessionResponseJsonAdapter : JsonAdapter<StartSessionResponse> {
    /**
     * selectName returns 0 to 3 in this order, and that index picks both the branch and the mask
     * bit it clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("batchStatusCode", "responses", "reasons", "details")

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableListOfInteractserviceXsdResponseAdapter: JsonAdapter<List<InteractserviceXsdResponse?>?>

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?>

    private val nullableDetailsAdapter: JsonAdapter<Details?>

    @Volatile
    private var constructorRef: Constructor<StartSessionResponse>? = null

    constructor(moshi: Moshi) {
        val types1: Set<Annotation> = emptySet()
        // javaObjectType asks Moshi for the boxed Integer adapter, which can carry a null
        // batchStatusCode.
        nullableIntAdapter =
            moshi.adapter(Int::class.javaObjectType, types1, "batchStatusCode")
        val types2: Set<Annotation> = emptySet()
        // MutableList::class.java is java.util.List, so the type built here is
        // List<InteractserviceXsdResponse>. Moshi then delegates each element to the adapter it
        // has for that class.
        val type: Type = Types.newParameterizedType(
            MutableList::class.java,
            InteractserviceXsdResponse::class.java
        )
        nullableListOfInteractserviceXsdResponseAdapter =
            moshi.adapter(type,
                types2, "responses"
            )
        val types3: Set<Annotation> = emptySet()
        val type1: Type = Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        )
        nullableListOfStringAdapter =
            moshi.adapter(type1, types3, "reasons")
        val types4: Set<Annotation> = emptySet()
        nullableDetailsAdapter =
            moshi.adapter(Details::class.java, types4, "details")
    }

    public override fun fromJson(reader: JsonReader): StartSessionResponse {
        reader.beginObject()
        // Bits 0 to 3 stand for the four constructor parameters, and each set bit means "use the
        // default".
        var mask: Int = -1
        var batchStatusCode: Int? = null
        var responses: List<InteractserviceXsdResponse?>? = null
        var reasons: List<String?>? = null
        var details: Details? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    batchStatusCode = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    responses =
                        this.nullableListOfInteractserviceXsdResponseAdapter.fromJson(reader)
                    // Clears bit 1 (-1 and 0xfffffffd). If only responses and reasons arrive, mask
                    // becomes 0xfffffff9, so batchStatusCode and details default to null.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    reasons = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    details = this.nullableDetailsAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Any key other than the four is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<StartSessionResponse>? =
            constructorRef
        if (localConstructor == null) {
            // The lookup includes Int::class.javaObjectType because batchStatusCode is Int? and
            // compiles to Integer. The primitive int is the mask, and DEFAULT_CONSTRUCTOR_MARKER
            // is the class of the trailing marker.
            localConstructor = StartSessionResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                MutableList::class.java,
                MutableList::class.java,
                Details::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // mask is passed as-is, and null fills the marker slot.
        return localConstructor!!.newInstance(
            batchStatusCode,
            responses,
            reasons,
            details,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: StartSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A JSON null in the lists or details is written by the nullable adapters rather than
        // rejected here.
        writer.beginObject()
        writer.name("batchStatusCode")
        nullableIntAdapter.toJson(
            writer,
            value.batchStatusCode
        )
        writer.name("responses")
        nullableListOfInteractserviceXsdResponseAdapter.toJson(writer, value.responses)
        writer.name("reasons")
        nullableListOfStringAdapter.toJson(
            writer, value.reasons
        )
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(StartSessionResponse)"
    }
}
