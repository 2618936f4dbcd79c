package it.torralin.hb3.achilleapi.models

import ca.p.a.f0.b
import ca.p.a.z
import ca.p.a.c0
import ca.p.a.r
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Each JSON key is bound by position: option index n clears bit n of the mask, so "sessionId" owns
 * bit 0 and "commands" bit 1.
 */
class SetAudienceJsonAdapter(moshi: c0) : r<SetAudience>() {
    private val options = JsonReader.Options.of("sessionId", "commands")

    private val sessionIdAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "sessionId")

    private val commandsAdapter: r<List<CommandImpl>?> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            CommandImpl::class.java
        ), emptySet(), "commands"
    )

    @Volatile
    private var constructorRef: Constructor<SetAudience>? = null
    override fun a(reader: JsonReader): SetAudience {
        var sessionId: String? = null
        var commands: List<CommandImpl>? = null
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
                    sessionId = sessionIdAdapter.a(reader)
                    // If only sessionId is read, the mask ends as -1 and 1.inv() = -2, leaving bit
                    // 1 set so commands takes its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    commands = commandsAdapter.a(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.e()
        // The constructor is looked up once and cached; two threads racing here may both look it
        // up and store equivalent values.
        var localConstructor: Constructor<SetAudience>? = constructorRef
        if (localConstructor == null) {
            localConstructor = SetAudience::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, b.c)
            constructorRef = localConstructor
        }
        // Arguments follow the declared parameter order, with the mask after all properties.
        return localConstructor.newInstance(sessionId, commands, mask0, null)
    }

    override fun f(writer: z, value_: SetAudience?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.h("sessionId")
        sessionIdAdapter.f(writer, value_.sessionId)
        writer.h("commands")
        commandsAdapter.f(writer, value_.commands)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetAudience)"
    }
}
