/*
 * Reads and writes ParametriMandatiSDD as a JSON object with the keys dordedex, statiMandato and
 * parametri. Each value goes to its own delegate adapter, built once from the Moshi instance.
 * fromJson skips unknown keys and records in a bitmask which of the three keys it saw. It then
 * hands the values and the mask to a reflected constructor, which fills in the default for every
 * key not seen. toJson writes all three keys in a fixed order and refuses a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMandatiSDDJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriMandatiSDD>() {

    /**
     * selectName returns a name's position in this list, so 0, 1 and 2 must stay in step with the
     * when branches in fromJson; any name not listed comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "statiMandato", "parametri")

    // f1 builds the ParameterizedType handed to moshi.adapter
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            SaldoRapporto::class.java,
        ),
        emptySet(),
        "dordedex",
    )

    private val statiMandatoAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "statiMandato",
    )

    /**
     * Values declared as Any go through Moshi's generic adapter, so nested objects, arrays,
     * strings, numbers and booleans arrive untyped.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "parametri",
    )

    @Volatile
    private var constructorRef: Constructor<ParametriMandatiSDD>? = null

    override fun fromJson(reader: JsonReader): ParametriMandatiSDD {
        var dordedex: List<SaldoRapporto>? = null
        var statiMandato: Map<String, String>? = null
        var parametri: Map<String, Any?>? = null
        // All bits set means every property takes its default. Each key read clears its own bit.
        // For example, reading only dordedex and parametri gives 0xfffffffa, so statiMandato keeps
        // its default.
        var mask0: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing its bit a second time
            // changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested content
                    // included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    statiMandato = statiMandatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the Kotlin default-argument constructor exactly: the
        // properties in order, then the int mask, then the marker. Otherwise
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ParametriMandatiSDD> = constructorRef ?: ParametriMandatiSDD::class.java.getDeclaredConstructor(
            List::class.java,
            Map::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            dordedex,
            statiMandato,
            parametri,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriMandatiSDD?) {
        // The adapter itself rejects null, so callers who need null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("statiMandato")
        statiMandatoAdapter.toJson(writer, value.statiMandato)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriMandatiSDD)"
}
