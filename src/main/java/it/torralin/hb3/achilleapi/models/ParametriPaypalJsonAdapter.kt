/*
 * Converts ParametriPaypal to and from a JSON object with four keys, each value handled by a
 * delegate Moshi adapter built once in the constructor. fromJson records in a bit mask which keys
 * appeared, then builds the object through a constructor found by reflection that takes the four
 * values, the mask and a marker, so absent keys get the class's own defaults. toJson writes all
 * four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [ParametriPaypal].
 *
 * Unknown JSON keys are skipped.
 */
class ParametriPaypalJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriPaypal>() {

    /**
     * Indices 0 to 3 here are both the branch labels in fromJson and the mask bits those branches
     * clear, so reordering these names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dordedex",
        "parametri",
        "ultimeBozzePaypal",
        "ultimePaypal",
    )

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
            emptySet(),
            "dordedex",
        )

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "parametri",
        )

    /**
     * Serves both ultimeBozzePaypal and ultimePaypal, since each is a list of PagamentoPaypal.
     */
    private val ultimeBozzePaypalAdapter: JsonAdapter<List<PagamentoPaypal>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PagamentoPaypal::class.java),
            emptySet(),
            "ultimeBozzePaypal",
        )

    @Volatile
    private var constructorRef: Constructor<ParametriPaypal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParametriPaypal)"

    override fun fromJson(reader: JsonReader): ParametriPaypal {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        var ultimeBozzePaypal: List<PagamentoPaypal>? = null
        var ultimePaypal: List<PagamentoPaypal>? = null
        // A cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // Example: JSON holding only parametri and ultimePaypal clears bits 1 and 3,
                    // leaving mask0 at 0xfffffff5 (-11). A repeated key overwrites the earlier
                    // value, and clearing its bit again changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ultimeBozzePaypal = ultimeBozzePaypalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ultimePaypal = ultimeBozzePaypalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value are skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The types must match the target constructor exactly: the four property types, the int
        // mask, then the marker type; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ParametriPaypal> = this.constructorRef
            ?: ParametriPaypal::class.java.getDeclaredConstructor(
                List::class.java,
                Map::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot.
        return localConstructor.newInstance(
            dordedex,
            parametri,
            ultimeBozzePaypal,
            ultimePaypal,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriPaypal?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("ultimeBozzePaypal")
        ultimeBozzePaypalAdapter.toJson(writer, value.ultimeBozzePaypal)
        writer.name("ultimePaypal")
        ultimeBozzePaypalAdapter.toJson(writer, value.ultimePaypal)
        writer.endObject()
    }
}
