/*
 * Converts ConfermaGenerazioneInput to and from JSON with Moshi. fromJson reads the object once
 * and matches each key by its position in options. It decodes the value with the matching per-type
 * adapter and records in mask0 which optional keys appeared. It then builds the instance through
 * the Kotlin defaults constructor, which is cached in constructorRef after the first lookup. The
 * options list, the when branches and the mask bits share one index order, so a property added or
 * reordered must change all three together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfermaGenerazioneInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfermaGenerazioneInput>() {
    /**
     * The index of each name here is what selectName returns, and it doubles as the constructor
     * parameter position that the mask bit stands for.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceContrattoSelfService",
        "codiceRapporto",
        "rapporto",
        "ndg",
        "importo",
        "tipoScontrino"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "codiceContrattoSelfService")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "codiceRapporto")

    private val nullableRapportoPrelievoCardlessAdapter:
            JsonAdapter<RapportoPrelievoCardless?> = moshi.adapter(RapportoPrelievoCardless::class.java,
        emptySet(), "rapporto")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "ndg")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "importo")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "tipoScontrino")

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ConfermaGenerazioneInput>? = null

    override fun fromJson(reader: JsonReader): ConfermaGenerazioneInput {
        var codiceContrattoSelfService: String? = null
        var codiceRapporto: Long? = null
        var rapporto: RapportoPrelievoCardless? = null
        var ndg: Long? = null
        var importo: Double? = null
        var tipoScontrino: Int? = null
        // Every bit set means every parameter takes its declared default, and each optional key
        // found clears its own bit so the read value is used. Bits 0 and 1 stay set without
        // effect, since the required parameters declare no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here, while a missing key is
                // caught only after the loop, when the constructor arguments are built.
                0 -> codiceContrattoSelfService = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("codiceContrattoSelfService",
                            "codiceContrattoSelfService", reader)
                1 -> codiceRapporto = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                2 -> {
                    rapporto = nullableRapportoPrelievoCardlessAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is passed as a value
                    // rather than taken as the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ndg = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    importo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tipoScontrino = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor, then return the new instance
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ConfermaGenerazioneInput> =
            this.constructorRef ?: ConfermaGenerazioneInput::class.java.getDeclaredConstructor(
                    String::class.java, Long::class.javaPrimitiveType,
                    RapportoPrelievoCardless::class.java, Long::class.javaObjectType,
                    Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: a body with the two required keys plus importo gives mask0 = -1 and 0xFFFFFFEF,
        // so rapporto, ndg and tipoScontrino take their defaults. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            codiceContrattoSelfService ?: throw
                    Util.missingProperty("codiceContrattoSelfService",
                        "codiceContrattoSelfService", reader),
            codiceRapporto ?: throw
                    Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            rapporto,
            ndg,
            importo,
            tipoScontrino,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfermaGenerazioneInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written even when values are null; whether null values reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceContrattoSelfService")
        stringAdapter.toJson(writer, value.codiceContrattoSelfService)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("rapporto")
        nullableRapportoPrelievoCardlessAdapter.toJson(writer, value.rapporto)
        writer.name("ndg")
        nullableLongAdapter.toJson(writer, value.ndg)
        writer.name("importo")
        nullableDoubleAdapter.toJson(writer, value.importo)
        writer.name("tipoScontrino")
        nullableIntAdapter.toJson(writer, value.tipoScontrino)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfermaGenerazioneInput)"
}
