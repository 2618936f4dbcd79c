/*
 * Converts StartSessionRequest to and from a JSON object through Moshi. The constructor resolves a
 * string adapter and a string-map adapter once. fromJson reads the object's keys into local
 * variables and records in a bitmask which keys appeared. It then builds the instance through the
 * data class's default-argument constructor, found by reflection and cached in constructorRef.
 * toJson writes all eight keys in a fixed order, and unknown keys are skipped when reading.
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

class StartSessionRequestJsonAdapter : JsonAdapter<StartSessionRequest> {
    /**
     * The key order fixes the indexes selectName returns, from 0 for sessionID to 7 for
     * parameters. Each index's branch below must clear the matching bit of the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sessionID", "relyOnExistingSession", "debug", "interactiveChannel", "ndg", "abi", "audienceLevel", "parameters")

    private val stringAdapter: JsonAdapter<String>

    private val parametersAdapter: JsonAdapter<Map<String, String>>

    @Volatile
    private var constructorRef: Constructor<StartSessionRequest>? = null

    constructor(moshi: Moshi) {
        val types1: Set<Annotation> = emptySet()
        stringAdapter = moshi.adapter(
            String::class.java, types1, "sessionID"
        )
        val types2: Set<Annotation> = emptySet()
        // MutableMap::class.java is java.util.Map, so this resolves an adapter for Map<String,
        // String>, the JVM type of the parameters property.
        val type: Type = Types.newParameterizedType(
            MutableMap::class.java, String::class.java,
            String::class.java
        )
        parametersAdapter = moshi.adapter(type, types2, "parameters")
    }

    public override fun fromJson(reader: JsonReader): StartSessionRequest {
        reader.beginObject()
        // A set bit tells the default-argument constructor to use that parameter's default, so
        // starting at -1 makes every property default until its key is read.
        var mask: Int = -1
        var sessionID: String? = null
        var relyOnExistingSession: String? = null
        var debug: String? = null
        var interactiveChannel: String? = null
        var ndg: String? = null
        var abi: String? = null
        var audienceLevel: String? = null
        var parameters: Map<String, String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    sessionID = this.stringAdapter.fromJson(reader)
                    // Clears bit 0 so that sessionID is taken from JSON. For example, if only ndg
                    // appears, mask ends as -1 and 0xffffffef, so parameter 4 is used and the
                    // other seven fall back to null. A repeated key overwrites the local value.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    relyOnExistingSession = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    debug = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    interactiveChannel = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    ndg = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    abi = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    audienceLevel = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    parameters = this.parametersAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                -1 -> {
                    // selectName gave -1 for a key not in options, so both the name and its whole
                    // value, nested or not, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<StartSessionRequest>?  = constructorRef
        if (localConstructor == null) {
            // Kotlin's synthetic constructor takes the eight properties, then the int mask and a
            // DefaultConstructorMarker. These types must match the data class's parameters in
            // order, or getDeclaredConstructor throws.
            localConstructor = StartSessionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The final null fills the marker parameter; any argument whose mask bit is still set is
        // replaced by its default.
        return localConstructor!!.newInstance(
            sessionID,
            relyOnExistingSession,
            debug,
            interactiveChannel,
            ndg,
            abi,
            audienceLevel,
            parameters,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: StartSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the options order, each paired with its property's value through the
        // matching adapter.
        writer.beginObject()
        writer.name("sessionID")
        this.stringAdapter.toJson(writer, value.sessionID)
        writer.name("relyOnExistingSession")
        this.stringAdapter.toJson(writer, value.relyOnExistingSession)
        writer.name("debug")
        this.stringAdapter.toJson(writer, value.debug)
        writer.name("interactiveChannel")
        this.stringAdapter.toJson(writer, value.interactiveChannel)
        writer.name("ndg")
        this.stringAdapter.toJson(writer, value.ndg)
        writer.name("abi")
        this.stringAdapter.toJson(writer, value.abi)
        writer.name("audienceLevel")
        this.stringAdapter.toJson(writer, value.audienceLevel)
        writer.name("parameters")
        this.parametersAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(StartSessionRequest)"
    }
}
