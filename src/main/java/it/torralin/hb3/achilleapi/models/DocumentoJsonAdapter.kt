/*
 * Reads and writes Documento as a JSON object with the names codiceTipo, descrizioneTipo, numero,
 * data and ente, each handled by one String adapter. fromJson collects values while clearing one
 * mask bit per name seen, then invokes the constructor that takes the mask, so only names absent
 * from the input take their null defaults. toJson writes every field back under the same names in
 * that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DocumentoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Documento>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codiceTipo", "descrizioneTipo",
        "numero", "data", "ente")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "codiceTipo")

    @Volatile
    private var constructorRef: Constructor<Documento>? = null

    override fun fromJson(reader: JsonReader): Documento? {
        // Bits 0 to 4 follow option order. With only numero and ente present, -1 & 0xfffffffb &
        // 0xffffffef = 0xffffffeb, so bits 0, 1 and 3 stay set and codiceTipo, descrizioneTipo and
        // data are defaulted.
        var mask: Int = -1
        var codiceTipo: String? = null
        var descrizioneTipo: String? = null
        var numero: String? = null
        var data: String? = null
        var ente: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
    // Unknown name, skip it.
    reader.skipName()
    reader.skipValue()
}

                0 -> {
                    codiceTipo = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    descrizioneTipo = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    numero = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    data = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    ente = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef = constructorRef
        val localMask = mask
        // The lookup happens only on the first read. The volatile field makes the cached
        // constructor visible to other threads, and a race just repeats the same lookup.
        if (localConstructorRef == null) {
            localConstructorRef = Documento::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(codiceTipo, descrizioneTipo, numero, data, ente,
            localMask, null)
    }

    override fun toJson(writer: JsonWriter, documento: Documento?) {
        documento ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Field order in the output follows this sequence, not the order of the input.
        writer.beginObject()
        writer.name("codiceTipo")
        stringAdapter.toJson(writer, documento.codiceTipo)
        writer.name("descrizioneTipo")
        stringAdapter.toJson(writer, documento.descrizioneTipo)
        writer.name("numero")
        stringAdapter.toJson(writer, documento.numero)
        writer.name("data")
        stringAdapter.toJson(writer, documento.data)
        writer.name("ente")
        stringAdapter.toJson(writer, documento.ente)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Documento)"
    }
}
