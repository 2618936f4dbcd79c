/*
 * Converts EndSession to and from a JSON object with the keys sessionId and commands, using a
 * String adapter and a List<CommandImpl> adapter from Moshi. fromJson tracks the keys present in a
 * bitmask and calls the default-arguments constructor, which is cached after the first reflective
 * lookup. toJson always writes both keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EndSessionJsonAdapter(moshi: Moshi) : JsonAdapter<EndSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "commands")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    /**
     * The parameterized List type lets Moshi pick an element adapter for CommandImpl.
     */
    private val commandsAdapter: JsonAdapter<List<CommandImpl>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, CommandImpl::class.java), emptySet(), "commands")
    @Volatile private var constructorRef: Constructor<EndSession>? = null

    override fun fromJson(reader: JsonReader): EndSession {
        reader.beginObject()
        var sessionId: String? = null
        var commands: List<CommandImpl>? = null
        // All bits set means every parameter uses its default; sessionId clears bit 0 and commands
        // clears bit 1. A body with only sessionId gives 0xFFFFFFFE, and commands stays null.
        var maskBuilt = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { sessionId = stringAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFE.toInt() }
                1 -> { commands = commandsAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFD.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var ctor = constructorRef
        // The lookup happens lazily, so two threads racing here may both perform it, and either
        // result can be the one stored.
        if (ctor == null) {
            ctor = EndSession::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        return ctor.newInstance(sessionId, commands, maskBuilt, null)
    }

    override fun toJson(writer: JsonWriter, value: EndSession?) {
        val v: EndSession = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, v.sessionId)
        writer.name("commands")
        commandsAdapter.toJson(writer, v.commands)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndSession)"
}
