package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SetAudienceResponseJsonAdapter(moshi: c0) : r<SetAudienceResponse>() {
    private val options = JsonReader.Options.of("batchStatusCode", "responses")

    /**
     * The boxed Integer type is requested so a null batchStatusCode stays null instead of becoming
     * 0.
     */
    private val nullableIntAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(), "batchStatusCode")

    private val nullableListOfInteractserviceXsdResponseAdapter: r<List<InteractserviceXsdResponse>?> = moshi.d(
        ca.i.a.d.b.b.f1(List::class.java, InteractserviceXsdResponse::class.java), emptySet(), "responses"
    )

    @Volatile
    private var constructorRef: Constructor<SetAudienceResponse>? = null
    override fun a(reader: JsonReader): SetAudienceResponse {
        var batchStatusCode: Int? = null
        var responses: List<InteractserviceXsdResponse>? = null
        // A cleared bit marks a property read from the JSON; the others take their default values
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    batchStatusCode = nullableIntAdapter.a(reader)
                    // A key repeated in the JSON overwrites the earlier value; its bit simply
                    // stays cleared.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    responses = nullableListOfInteractserviceXsdResponseAdapter.a(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.e()
        var localConstructor: Constructor<SetAudienceResponse>? = constructorRef
        if (localConstructor == null) {
            // The listed types must mirror the data class's properties in order, then the mask
            // Int; a mismatch only fails here, at first use.
            localConstructor = SetAudienceResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, b.c)
            constructorRef = localConstructor
        }
        // Both defaults are null, so a key sent as JSON null and an absent key give equal
        // instances.
        return localConstructor.newInstance(batchStatusCode, responses, mask0, null)
    }

    override fun f(writer: z, value_: SetAudienceResponse?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.h("batchStatusCode")
        nullableIntAdapter.f(writer, value_.batchStatusCode)
        writer.h("responses")
        nullableListOfInteractserviceXsdResponseAdapter.f(writer, value_.responses)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetAudienceResponse)"
    }
}
