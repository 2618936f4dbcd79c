/*
 * Reads and writes GetOffers as a JSON object with sessionId and commands, where commands is a
 * list decoded item by item as CommandImpl. Parsing collects the two values along with a mask of
 * the keys seen. It then calls the default-arguments constructor, so absent keys get the class
 * defaults. Writing emits both names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOffersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOffers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "commands")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sessionId")

    private val commandsAdapter =
        moshi.adapter<List<CommandImpl>?>(
            Types.newParameterizedType(List::class.java, CommandImpl::class.java),
            emptySet(),
            "commands",
        )

    @Volatile
    private var constructorRef: Constructor<GetOffers>? = null

    override fun toString() = "GeneratedJsonAdapter(GetOffers)"

    @Suppress("SpreadOperator")
    override fun fromJson(reader: JsonReader): GetOffers {
        var sessionId: String? = null
        var commands: List<CommandImpl>? = null
        // The mask starts with all bits set, and the key sessionId clears bit 0 while commands
        // clears bit 1. With {"sessionId":"a"} the mask is 0xfffffffe, so commands is left to the
        // constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input keeps the last value read.
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commands = commandsAdapter.fromJson(reader)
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
        val localConstructor =
            this.constructorRef ?:
            GetOffers::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            sessionId,
            commands,
            mask0,
            null,
        )
    }

    /**
     * sessionId goes through the String adapter and commands through the list adapter. A null
     * field is written as a JSON null, which the writer may omit when serializeNulls is off.
     */
    override fun toJson(
        writer: JsonWriter,
        value: GetOffers?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("commands")
        commandsAdapter.toJson(writer, value.commands)
        writer.endObject()
    }
}
