/*
 * Converts DatiAggiuntivi to and from JSON. fromJson walks the object's keys and maps each one to
 * one of eleven slots via a fixed name table. It reads each value with the shared Int or String
 * adapter and clears that slot's bit in a mask. The values and the mask then go to the reflected
 * defaults constructor, which is looked up on first use and cached in constructorRef. toJson
 * writes the eleven properties back in table order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiAggiuntiviJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DatiAggiuntivi>() {
    /**
     * selectName returns the position in this list, so codiceDato is 0 and descrizioneErrore is
     * 10; each position must keep its own when branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceDato", "layout",
            "valoreCodiceDato", "lunghezzaCodiceDato", "numeroDecimaliCodiceDato", "tipoDato",
            "formatoIn", "formatoOut", "returnCode", "responseCode", "descrizioneErrore")

    /**
     * Shared by the three Int properties: codiceDato, lunghezzaCodiceDato and
     * numeroDecimaliCodiceDato.
     */
    private val codiceDatoAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "codiceDato")

    /**
     * Shared by all eight String properties.
     */
    private val layoutAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "layout")

    /**
     * Null until the first fromJson finds the constructor; later calls skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DatiAggiuntivi>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DatiAggiuntivi").append(')')
    }

    override fun fromJson(reader: JsonReader): DatiAggiuntivi {
        var codiceDato: Int? = null
        var layout: String? = null
        var valoreCodiceDato: String? = null
        var lunghezzaCodiceDato: Int? = null
        var numeroDecimaliCodiceDato: Int? = null
        var tipoDato: String? = null
        var formatoIn: String? = null
        var formatoOut: String? = null
        var returnCode: String? = null
        var responseCode: String? = null
        var descrizioneErrore: String? = null
        // Starts with all bits set, meaning every property uses its default; only the low eleven
        // bits are ever cleared, one per key found. Example: {"layout":"X","returnCode":"0"}
        // clears bits 1 and 8, giving 0xfffffefd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its value, including nested objects or arrays, are
                    // consumed whole so parsing resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    codiceDato = codiceDatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    layout = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    valoreCodiceDato = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lunghezzaCodiceDato = codiceDatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    numeroDecimaliCodiceDato = codiceDatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tipoDato = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    formatoIn = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    formatoOut = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    returnCode = layoutAdapter.fromJson(reader)
                    // From index 8 on, the cleared bit moves into the second hex digit from the
                    // right: 0xfffffeff clears bit 8, 0xfffffdff bit 9, 0xfffffbff bit 10.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    responseCode = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    descrizioneErrore = layoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DatiAggiuntivi> = this.constructorRef ?: DatiAggiuntivi::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Two threads may both miss the cache and look up the constructor; each stores
                    // an equivalent reference.
                    this.constructorRef = it
                }
        // Argument order must match the getDeclaredConstructor parameter list: eleven values, then
        // the mask, then null for the marker.
        return localConstructor.newInstance(
                codiceDato,
                layout,
                valoreCodiceDato,
                lunghezzaCodiceDato,
                numeroDecimaliCodiceDato,
                tipoDato,
                formatoIn,
                formatoOut,
                returnCode,
                responseCode,
                descrizioneErrore,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DatiAggiuntivi?) {
        // A null value cannot be written by this adapter; wrapping it with nullSafe() handles null
        // before toJson is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written literally in the same order as options, and each value goes through
        // the adapter for its type.
        writer.beginObject()
        writer.name("codiceDato")
        codiceDatoAdapter.toJson(writer, value.codiceDato)
        writer.name("layout")
        layoutAdapter.toJson(writer, value.layout)
        writer.name("valoreCodiceDato")
        layoutAdapter.toJson(writer, value.valoreCodiceDato)
        writer.name("lunghezzaCodiceDato")
        codiceDatoAdapter.toJson(writer, value.lunghezzaCodiceDato)
        writer.name("numeroDecimaliCodiceDato")
        codiceDatoAdapter.toJson(writer, value.numeroDecimaliCodiceDato)
        writer.name("tipoDato")
        layoutAdapter.toJson(writer, value.tipoDato)
        writer.name("formatoIn")
        layoutAdapter.toJson(writer, value.formatoIn)
        writer.name("formatoOut")
        layoutAdapter.toJson(writer, value.formatoOut)
        writer.name("returnCode")
        layoutAdapter.toJson(writer, value.returnCode)
        writer.name("responseCode")
        layoutAdapter.toJson(writer, value.responseCode)
        writer.name("descrizioneErrore")
        layoutAdapter.toJson(writer, value.descrizioneErrore)
        writer.endObject()
    }
}
