/*
 * Converts RapportoRaggruppamento to and from JSON objects keyed by the seven names in options.
 * fromJson walks the object once, storing each recognised value in a local and clearing that
 * property's bit in a mask. It then builds the instance through the defaults-aware constructor,
 * which it looks up by reflection on first use and caches. toJson writes the properties back in a
 * fixed order. The String, Double and list adapters are fetched once from the supplied Moshi and
 * shared by fields of the same type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RapportoRaggruppamentoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RapportoRaggruppamento>() {
    /**
     * The index of a name here is what selectName returns, so it must match the when branches and
     * the mask bit each branch clears.
     */
    private val options = JsonReader.Options.of(
        "intestazione",
        "codice",
        "codiceRapporto",
        "progressivoRapporto",
        "totaleMinusPlus",
        "totaleControvalore",
        "titoli",
    )

    /**
     * Serves all four String properties, not just intestazione; likewise the Double adapter below
     * serves both totals.
     */
    private val intestazioneAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "intestazione")
    private val totaleMinusPlusAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "totaleMinusPlus")
    private val titoliAdapter = moshi.adapter<List<Titolo>?>(
        Types.newParameterizedType(List::class.java, Titolo::class.java),
        emptySet(),
        "titoli"
    )

    // Cached defaults-aware constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<RapportoRaggruppamento>? = null

    override fun fromJson(reader: JsonReader): RapportoRaggruppamento {
        reader.beginObject()

        var codice: String? = null
        var intestazione: String? = null
        var codiceRapporto: String? = null
        var progressivoRapporto: String? = null
        var totaleMinusPlus: Double? = null
        var totaleControvalore: Double? = null
        var titoli: List<Titolo>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            // Names not in options return -1 without being consumed. A repeated key overwrites the
            // earlier value, and an explicit JSON null still clears the bit.
            when (reader.selectName(options)) {
                0 -> {
                    intestazione = intestazioneAdapter.fromJson(reader)
                    // Bit n stands for option n, so 0xfffffffe clears bit 0. With only codice and
                    // titoli present, mask ends as -1 with bits 1 and 6 cleared, which is
                    // 0xffffffbd.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    codice = intestazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    codiceRapporto = intestazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    progressivoRapporto = intestazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    totaleMinusPlus = totaleMinusPlusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    totaleControvalore = totaleMinusPlusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    titoli = titoliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    // The unmatched name is still pending, so it must be skipped before its value
                    // can be.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor whose parameters are the seven property types, then the int
        // mask, then the marker class. Two first calls racing here may both do the lookup, and
        // each stores an equivalent constructor.
        val localConstructor: Constructor<RapportoRaggruppamento> = this.constructorRef
            ?: RapportoRaggruppamento::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Parameters whose mask bit is still set receive their declared default, which is null for
        // every property here. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            intestazione,
            codice,
            codiceRapporto,
            progressivoRapporto,
            totaleMinusPlus,
            totaleControvalore,
            titoli,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RapportoRaggruppamento?) {
        // Null input throws rather than writing JSON null; the nullSafe() wrapper handles that
        // case.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every name is written even when its value is null. Whether that pair reaches the output
        // then depends on the writer's serializeNulls setting.
        writer.name("intestazione")
        intestazioneAdapter.toJson(writer, value.intestazione)
        writer.name("codice")
        intestazioneAdapter.toJson(writer, value.codice)
        writer.name("codiceRapporto")
        intestazioneAdapter.toJson(writer, value.codiceRapporto)
        writer.name("progressivoRapporto")
        intestazioneAdapter.toJson(writer, value.progressivoRapporto)
        writer.name("totaleMinusPlus")
        totaleMinusPlusAdapter.toJson(writer, value.totaleMinusPlus)
        writer.name("totaleControvalore")
        totaleMinusPlusAdapter.toJson(writer, value.totaleControvalore)
        writer.name("titoli")
        titoliAdapter.toJson(writer, value.titoli)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RapportoRaggruppamento)"
}
