/*
 * Converts SezioneTributiLocali to and from a JSON object, with a Double, a String and a list of
 * RigaSezioneTributiLocali each handled by its own Moshi adapter. Parsing fills local variables
 * and clears one mask bit for each key found. It then creates the instance through the class's
 * cached default-argument constructor, so missing keys keep their declared defaults. Writing emits
 * the three keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SezioneTributiLocaliJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneTributiLocali>() {

    /**
     * The indexes are 0 for detrazione, 1 for identificativoOperazione and 2 for righe, and the
     * when in fromJson must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "detrazione",
        "identificativoOperazione",
        "righe",
    )

    /**
     * javaObjectType requests the boxed Double, whose Moshi adapter accepts JSON null and decodes
     * it to null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "detrazione"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "identificativoOperazione"
    )
    private val righeAdapter: JsonAdapter<List<RigaSezioneTributiLocali>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RigaSezioneTributiLocali::class.java),
            emptySet(),
            "righe"
        )

    @Volatile
    private var constructorRef: Constructor<SezioneTributiLocali>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SezioneTributiLocali)"

    override fun fromJson(reader: JsonReader): SezioneTributiLocali {
        var detrazione: Double? = null
        var identificativoOperazione: String? = null
        var righe: List<RigaSezioneTributiLocali>? = null

        // A payload holding only detrazione turns the mask from -1 into -2, which leaves bits 1
        // and 2 set, so identificativoOperazione and righe take their defaults. A duplicate key
        // simply overwrites the value and clears the same bit again.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    detrazione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    identificativoOperazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    righe = righeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, including any nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: SezioneTributiLocali::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments must match the getDeclaredConstructor signature: the three fields, then
        // the mask, then null for the marker.
        return localConstructor.newInstance(
            detrazione,
            identificativoOperazione,
            righe,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SezioneTributiLocali?) {
        // This throws instead of writing JSON null, so callers that need null output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("detrazione")
            doubleAdapter.toJson(writer, value.detrazione)
            name("identificativoOperazione")
            stringAdapter.toJson(writer, value.identificativoOperazione)
            name("righe")
            righeAdapter.toJson(writer, value.righe)
        }
        writer.endObject()
    }
}
