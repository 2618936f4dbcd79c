/*
 * Converts between JSON objects and DatoAggiuntivo for Moshi. fromJson reads each key into a local
 * variable through the shared String or Int adapter and records in a bit mask which keys were
 * seen. It then calls the class's Kotlin defaults constructor, which is found once by reflection
 * and cached, so absent keys take their declared defaults. toJson writes the five properties back
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatoAggiuntivoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatoAggiuntivo>() {
    /**
     * Positions 0–4 in this table are the cases of the when in fromJson and the bits cleared in
     * mask0, so they must follow the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipoOperazione",
            "codice", "valore", "messaggioErrore", "esito")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tipoOperazione")

    /**
     * The boxed Integer type lets codice hold a JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "codice")

    /**
     * Caches the reflective constructor lookup; volatile so a constructor stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<DatoAggiuntivo>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DatoAggiuntivo").append(')')
    }

    override fun fromJson(reader: JsonReader): DatoAggiuntivo {
        var tipoOperazione: String? = null
        var codice: Int? = null
        var valore: String? = null
        var messaggioErrore: String? = null
        var esito: String? = null
        // All bits set means every parameter takes its default, and each matched key clears its
        // own bit. Example: with only codice and esito present, -1 and ~2 and ~16 gives -19.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its value are skipped before moving on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tipoOperazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    codice = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    valore = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    messaggioErrore = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    esito = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is the five properties, then the Int mask and the marker type that
        // together select Kotlin's defaults constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DatoAggiuntivo> =
            this.constructorRef ?:
                    DatoAggiuntivo::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        return localConstructor.newInstance(
            tipoOperazione,
            codice,
            valore,
            messaggioErrore,
            esito,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DatoAggiuntivo?) {
	// A null value throws rather than writing JSON null.
	if (value == null) {
		throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tipoOperazione")
    stringAdapter.toJson(writer, value.tipoOperazione)
    writer.name("codice")
    intAdapter.toJson(writer, value.codice)
    writer.name("valore")
    stringAdapter.toJson(writer, value.valore)
    writer.name("messaggioErrore")
    stringAdapter.toJson(writer, value.messaggioErrore)
    writer.name("esito")
    stringAdapter.toJson(writer, value.esito)
    writer.endObject()
}
}
