/*
 * Converts SetAudience objects to and from JSON objects with the keys "sessionId" and "commands",
 * handing each value to a delegate adapter built from the Moshi instance. Reading accepts the keys
 * in any order, skips unknown ones, and records in a bitmask which known keys appeared. That mask
 * goes to a SetAudience constructor that is found by reflection once and then cached, so missing
 * keys get the property defaults. Writing always emits both names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SetAudienceJsonAdapter(moshi: Moshi) : JsonAdapter<SetAudience>() {
    /**
     * selectName returns a name's position in this list, so indexes 0 and 1 must stay in step with
     * the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("sessionId", "commands")

    private val sessionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val commandsAdapter: JsonAdapter<List<CommandImpl>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            CommandImpl::class.java
        ), emptySet(), "commands"
    )

    /**
     * This field is volatile so that a constructor found on one thread is seen by others; two
     * threads racing on the first call only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SetAudience>? = null
    override fun fromJson(reader: JsonReader): SetAudience {
        var sessionId: String? = null
        var commands: List<CommandImpl>? = null
        // A cleared bit marks a property read from the JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = sessionIdAdapter.fromJson(reader)
                    // A JSON null still clears bit 0, so an explicit null replaces the default
                    // instead of being treated as absent.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    commands = commandsAdapter.fromJson(reader)
                    // With only "commands" present, mask0 goes from -1 to -3, leaving bit 0 set so
                    // sessionId gets its default.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<SetAudience>? = constructorRef
        if (localConstructor == null) {
            localConstructor = SetAudience::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(sessionId, commands, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SetAudience?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionId")
        sessionIdAdapter.toJson(writer, value_.sessionId)
        writer.name("commands")
        commandsAdapter.toJson(writer, value_.commands)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetAudience)"
    }
}
