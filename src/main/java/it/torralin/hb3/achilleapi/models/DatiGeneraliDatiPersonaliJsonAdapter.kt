/*
 * Converts DatiGeneraliDatiPersonali to and from a JSON object whose six keys hold strings,
 * DocumentoDatiPersonali objects and an IndirizzoDatiPersonali object, passing each value to an
 * adapter taken from the Moshi instance. fromJson records which keys were present in a bitmask and
 * passes it, with the values, to a reflectively found constructor cached in constructorRef. toJson
 * writes the keys back in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatiGeneraliDatiPersonaliJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DatiGeneraliDatiPersonali>() {
    /**
     * Indexes 0 to 5 of these names match the when branches below and bits 0 to 5 of the mask, so
     * all three must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tipoDocumento", "documentoFronte", "documentoRetro", "certificatoResidenza", "uicSecondaCittadinanza", "indirizzo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tipoDocumento")
    /**
     * Shared by documentoFronte, documentoRetro and certificatoResidenza, which all hold the same
     * type.
     */
    private val documentoAdapter: JsonAdapter<DocumentoDatiPersonali?> = moshi.adapter(DocumentoDatiPersonali::class.java, emptySet(), "documentoFronte")
    private val indirizzoAdapter: JsonAdapter<IndirizzoDatiPersonali?> = moshi.adapter(IndirizzoDatiPersonali::class.java, emptySet(), "indirizzo")

    @Volatile
    private var constructorRef: Constructor<DatiGeneraliDatiPersonali>? = null

    override fun fromJson(reader: JsonReader): DatiGeneraliDatiPersonali {
        reader.beginObject()
        // Each bit cleared in the mask marks a property read from the JSON; set bits take the constructor defaults
        var mask0 = -1
        var tipoDocumento: String? = null
        var documentoFronte: DocumentoDatiPersonali? = null
        var documentoRetro: DocumentoDatiPersonali? = null
        var certificatoResidenza: DocumentoDatiPersonali? = null
        var uicSecondaCittadinanza: String? = null
        var indirizzo: IndirizzoDatiPersonali? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options, and that key is then skipped
            // along with its value, so extra fields are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tipoDocumento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    documentoFronte = documentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    documentoRetro = documentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    certificatoResidenza = documentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    uicSecondaCittadinanza = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    indirizzo = indirizzoAdapter.fromJson(reader)
                    // Since every default in DatiGeneraliDatiPersonali is null, a missing key and
                    // a JSON null give the same result. An empty object keeps mask0 at -1 and
                    // yields an instance with all six properties null.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Looked up once and then stored. The parameter list mirrors the primary constructor
        // followed by the int mask and the marker type, and the trailing null in newInstance fills
        // that marker.
        val localConstructor: Constructor<DatiGeneraliDatiPersonali> =
            this.constructorRef ?: DatiGeneraliDatiPersonali::class.java.getDeclaredConstructor(
                String::class.java,
                DocumentoDatiPersonali::class.java,
                DocumentoDatiPersonali::class.java,
                DocumentoDatiPersonali::class.java,
                String::class.java,
                IndirizzoDatiPersonali::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            tipoDocumento,
            documentoFronte,
            documentoRetro,
            certificatoResidenza,
            uicSecondaCittadinanza,
            indirizzo,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DatiGeneraliDatiPersonali?,
    ) {
        // Rejects a null value instead of writing JSON null; calling nullSafe() on this adapter
        // gives one that writes null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tipoDocumento")
        stringAdapter.toJson(writer, value.tipoDocumento)
        writer.name("documentoFronte")
        documentoAdapter.toJson(writer, value.documentoFronte)
        writer.name("documentoRetro")
        documentoAdapter.toJson(writer, value.documentoRetro)
        writer.name("certificatoResidenza")
        documentoAdapter.toJson(writer, value.certificatoResidenza)
        writer.name("uicSecondaCittadinanza")
        stringAdapter.toJson(writer, value.uicSecondaCittadinanza)
        writer.name("indirizzo")
        indirizzoAdapter.toJson(writer, value.indirizzo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DatiGeneraliDatiPersonali)"
}
