/*
 * Reads and writes SezioneSemplificato as a JSON object, matching its four keys through a prebuilt
 * options table and handing each value to a Moshi adapter for Long, String or a list of
 * RigaSezioneSemplificato. fromJson gathers values into locals and records which keys appeared in
 * a bit mask. It then builds the object through the data class's synthetic default-argument
 * constructor, which is found by reflection once and cached. toJson writes all four keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SezioneSemplificatoJsonAdapter(moshi: Moshi) : JsonAdapter<SezioneSemplificato>() {

    /**
     * The order here fixes the indexes that selectName returns, from 0 for codiceAtto to 3 for
     * righe, and the when branches in fromJson depend on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceAtto",
        "codiceUfficio",
        "identificativoOperazione",
        "righe",
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "codiceAtto"
    )
    /**
     * This one String adapter serves both codiceUfficio and identificativoOperazione; the last
     * argument is the field name Moshi reports in errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "codiceUfficio"
    )
    private val righeAdapter: JsonAdapter<List<RigaSezioneSemplificato>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RigaSezioneSemplificato::class.java),
        emptySet(),
        "righe"
    )

    @Volatile
    private var constructorRef: Constructor<SezioneSemplificato>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SezioneSemplificato)"

    override fun fromJson(reader: JsonReader): SezioneSemplificato {
        var codiceAtto: Long? = null
        var codiceUfficio: String? = null
        var identificativoOperazione: String? = null
        var righe: List<RigaSezioneSemplificato>? = null

        // All bits start set, which means every parameter takes its default, and each key that is
        // read clears its own bit, from bit 0 for codiceAtto to bit 3 for righe. With only
        // codiceUfficio and righe present, the mask goes from -1 to -3 and then to -11, so
        // codiceAtto and identificativoOperazione fall back to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceAtto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    codiceUfficio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    identificativoOperazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    righe = righeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming it, so the name
                    // and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up on first use and then reused; two threads racing here only
        // resolve the same constructor twice.
        val localConstructor = constructorRef ?: SezioneSemplificato::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
        // constructor requires.
        return localConstructor.newInstance(
            codiceAtto,
            codiceUfficio,
            identificativoOperazione,
            righe,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SezioneSemplificato?) {
        // Null values have to be handled by a nullSafe wrapper, because this adapter itself
        // rejects them.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("codiceAtto")
            longAdapter.toJson(writer, value.codiceAtto)

            name("codiceUfficio")
            stringAdapter.toJson(writer, value.codiceUfficio)

            name("identificativoOperazione")
            stringAdapter.toJson(writer, value.identificativoOperazione)

            name("righe")
            righeAdapter.toJson(writer, value.righe)
        }
        writer.endObject()
    }
}
