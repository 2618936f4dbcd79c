/*
 * Converts ModificaIbanInput to and from a JSON object with the keys "idSessioneChiamante" and
 * "servizi". fromJson clears one mask bit for each key it meets, then calls a cached reflected
 * constructor so that any missing key leaves the constructor default in place. Unknown keys are
 * skipped. toJson writes both names every time, so a null property is handed to its adapter rather
 * than omitted.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModificaIbanInputJsonAdapter(moshi: Moshi) : JsonAdapter<ModificaIbanInput>() {
    /**
     * Indexes 0 and 1 here decide which branch of fromJson runs and which mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSessioneChiamante", "servizi")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idSessioneChiamante")
    /**
     * The parameterized List type makes Moshi decode each element with the ServizioOperativoOutput
     * adapter.
     */
    private val servicesAdapter: JsonAdapter<List<ServizioOperativoOutput>> = moshi.adapter(Types.newParameterizedType(List::class.java, ServizioOperativoOutput::class.java),
        emptySet(), "servizi")

    @Volatile
    private var cachedConstructor: Constructor<ModificaIbanInput>? = null

    override fun fromJson(reader: JsonReader): ModificaIbanInput {
        var sessionId: String? = null
        var services: List<ServizioOperativoOutput>? = null
        // With only "servizi" present, -1 and 0xfffffffd = -3, so bit 0 stays set and the session
        // id takes its default while bit 1 is clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // If a key appears twice, the last value wins and the bit simply stays clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    services = servicesAdapter.fromJson(reader)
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
        // Absent properties take their default values through the synthetic constructor
        val localConstructor: Constructor<ModificaIbanInput>? = cachedConstructor
        // List::class.java is the erased runtime type of the services parameter, and the argument
        // order must follow the declaration order.
        val constructor = localConstructor ?: ModificaIbanInput::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // The marker argument is null because only its type matters for selecting the constructor.
        return constructor.newInstance(sessionId, services, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ModificaIbanInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idSessioneChiamante")
        stringAdapter.toJson(writer, value.idSessioneChiamante)
        writer.name("servizi")
        servicesAdapter.toJson(writer, value.servizi)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModificaIbanInput)"
}
