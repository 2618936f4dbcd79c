/*
 * Converts MovimentiStampaDettaglioQuery to and from a JSON object with three named fields,
 * handing each field's value to a nested Moshi adapter fetched once at construction. Reading
 * matches each name against a prebuilt options table, stores the value and clears a bit in a mask
 * for each field seen. It then builds the object through a reflected constructor that also takes
 * the mask, cached after first use. Writing emits the three names in fixed order and passes each
 * value, null or not, to its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import it.torralin.hb3.achilleapi.models.MovimentiStampaDettaglioQuery.TipoReport

import java.lang.reflect.Constructor

class MovimentiStampaDettaglioQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovimentiStampaDettaglioQuery>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that selectName returns and the when branches
     * below expect; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
            "tipoReport",
            "movimento")

    private val codiceRapportoAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "codiceRapporto")

    private val tipoReportAdapter: JsonAdapter<TipoReport> =
            moshi.adapter(TipoReport::class.java, emptySet(), "tipoReport")

    private val movimentoAdapter: JsonAdapter<Movimento> = moshi.adapter(Movimento::class.java,
            emptySet(), "movimento")

    @Volatile
    private var cachedConstructor: Constructor<MovimentiStampaDettaglioQuery>? = null

    override fun fromJson(reader: JsonReader): MovimentiStampaDettaglioQuery {
        var codiceRapporto: Long? = null
        var tipoReport: TipoReport? = null
        var movimento: Movimento? = null
        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceRapporto = codiceRapportoAdapter.fromJson(reader)
                    // Bit 0 is codiceRapporto, bit 1 tipoReport, bit 2 movimento; if all three
                    // appear the mask ends as -8 (0xfffffff8).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tipoReport = tipoReportAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    movimento = movimentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The volatile field makes a cached constructor visible to other threads; if two threads
        // race here, both only repeat the lookup.
        val localConstructor: Constructor<MovimentiStampaDettaglioQuery> = this.cachedConstructor
                ?: MovimentiStampaDettaglioQuery::class.java.getDeclaredConstructor(
                        java.lang.Long::class.java,
                        TipoReport::class.java,
                        Movimento::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
        // Example: JSON holding only "tipoReport" leaves mask -3, so codiceRapporto and movimento
        // take their constructor defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                codiceRapporto,
                tipoReport,
                movimento,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: MovimentiStampaDettaglioQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceRapporto")
        codiceRapportoAdapter.toJson(writer, value.codiceRapporto)

        writer.name("tipoReport")
        tipoReportAdapter.toJson(writer, value.tipoReport)

        writer.name("movimento")
        movimentoAdapter.toJson(writer, value.movimento)

        writer.endObject()
    }

    /**
     * The 44 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MovimentiStampaDettaglioQuery")
        append(')')
    }
}
