/*
 * Serializes EndSessionRequest as a JSON object of three string fields, sessionID, ndg and abi,
 * all handled by one shared String adapter. fromJson marks each key it sees by clearing a bit in a
 * mask. It then passes the mask to the default-arguments constructor, which is found by reflection
 * and cached in constructorRef. toJson writes the three keys in the same order every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EndSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EndSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionID", "ndg", "abi")
    /**
     * The same String adapter is reused for ndg and abi, since all three fields share one type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionID")
    @Volatile private var constructorRef: Constructor<EndSessionRequest>? = null

    override fun fromJson(reader: JsonReader): EndSessionRequest {
        reader.beginObject()
        var sessionID: String? = null
        var ndg: String? = null
        var abi: String? = null
        // Bits 0, 1 and 2 stand for sessionID, ndg and abi, and a set bit tells the constructor to
        // apply the default. For JSON with only ndg and abi, the mask becomes 0xFFFFFFF9, which
        // leaves sessionID at its default null.
        var maskBuilt = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { sessionID = stringAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFE.toInt() }
                1 -> { ndg = stringAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFD.toInt() }
                2 -> { abi = stringAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFB.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var ctor = constructorRef
        if (ctor == null) {
            ctor = EndSessionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        return ctor.newInstance(sessionID, ndg, abi, maskBuilt, null)
    }

    override fun toJson(writer: JsonWriter, value: EndSessionRequest?) {
        val v: EndSessionRequest = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionID")
        stringAdapter.toJson(writer, v.sessionID)
        writer.name("ndg")
        stringAdapter.toJson(writer, v.ndg)
        writer.name("abi")
        stringAdapter.toJson(writer, v.abi)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndSessionRequest)"
}
