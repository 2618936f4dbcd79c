/*
 * Converts Raggruppamento to and from a JSON object with keys nome, totaleMinusPlus,
 * totaleControvalore and dordedex. fromJson tracks present keys in a bitmask and passes it to the
 * Kotlin default-arguments constructor, which gives every absent key its default of null. The
 * constructor is looked up by reflection once and cached in constructorRef. toJson writes all four
 * keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RaggruppamentoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Raggruppamento>() {
    /**
     * The position of each name is the index selectName returns and picks the mask bit: nome 1,
     * totaleMinusPlus 2, totaleControvalore 4, dordedex 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nome", "totaleMinusPlus",
            "totaleControvalore", "dordedex")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nome")

    /**
     * One Double adapter is shared by both totals, which are read and written in turn.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "totaleMinusPlus")

    // Adapter for List<RapportoRaggruppamento>
    private val dordedexAdapter: JsonAdapter<List<RapportoRaggruppamento>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RapportoRaggruppamento::class.java),
                    emptySet(), "dordedex")

    /**
     * Holds the reflected constructor after first use; volatile so other threads see it without a
     * lock.
     */
    @Volatile
    private var constructorRef: Constructor<Raggruppamento>? = null

    override fun fromJson(reader: JsonReader): Raggruppamento {
        var nome: String? = null
        var totaleMinusPlus: Double? = null
        var totaleControvalore: Double? = null
        var dordedex: List<RapportoRaggruppamento>? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and its mask bit stays cleared.
                    nome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    totaleMinusPlus = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totaleControvalore = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        val cachedConstructor: Constructor<Raggruppamento>? = constructorRef
        // List is passed raw because generic type arguments are erased at runtime; the types must
        // match the constructor exactly or the lookup throws NoSuchMethodException.
        val localConstructor =
                cachedConstructor
                        ?: Raggruppamento::class.java.getDeclaredConstructor(String::class.java,
                                Double::class.javaObjectType, Double::class.javaObjectType, List::class.java,
                                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            constructorRef = it
                        }
        // Example: JSON holding only nome and dordedex leaves mask0 = -1 and 1.inv() and 8.inv() =
        // ...11110110, so both totals stay null by default.
        return localConstructor.newInstance(
            nome,
            totaleMinusPlus,
            totaleControvalore,
            dordedex,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Raggruppamento?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("totaleMinusPlus")
        doubleAdapter.toJson(writer, value.totaleMinusPlus)
        writer.name("totaleControvalore")
        doubleAdapter.toJson(writer, value.totaleControvalore)
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Raggruppamento)"
}
