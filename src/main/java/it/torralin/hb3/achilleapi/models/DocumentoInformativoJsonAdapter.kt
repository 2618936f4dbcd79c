/*
 * Reads and writes DocumentoInformativo as a JSON object with five string names (id, nome,
 * descrizione, data and tipo), all through one shared String adapter. fromJson walks the object
 * once, keeps each matched value and clears that name's bit in a mask. It then calls the
 * mask-taking constructor, so names never seen get their null defaults. Unknown names are skipped,
 * and the constructor found by reflection is cached in constructorRef after the first read.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DocumentoInformativoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentoInformativo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nome", "descrizione",
        "data", "tipo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<DocumentoInformativo>? = null

    override fun fromJson(reader: JsonReader): DocumentoInformativo? {
        // Bits 0 to 4 follow the option order. For example, an object with only nome and tipo ends
        // at -1 & 0xfffffffd & 0xffffffef = 0xffffffed, which leaves id, descrizione and data to
        // their defaults.
        var mask: Int = -1
        var id: String? = null
        var nome: String? = null
        var descrizione: String? = null
        var data: String? = null
        var tipo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
    // Unknown name, skip it.
    reader.skipName()
    reader.skipValue()
}

                0 -> {
                    // A repeated name overwrites the earlier value. The bit is cleared either way,
                    // even for a JSON null.
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    nome = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    data = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef = constructorRef
        val localMask = mask
        if (localConstructorRef == null) {
            localConstructorRef = DocumentoInformativo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // The final null fills the marker parameter that belongs to this constructor.
        return localConstructorRef.newInstance(id, nome, descrizione, data, tipo, localMask, null)
    }

    override fun toJson(writer: JsonWriter, documentoInformativo: DocumentoInformativo?) {
        // Writing needs a non-null value and always emits all five names in option order.
        documentoInformativo ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, documentoInformativo.id)
        writer.name("nome")
        stringAdapter.toJson(writer, documentoInformativo.nome)
        writer.name("descrizione")
        stringAdapter.toJson(writer, documentoInformativo.descrizione)
        writer.name("data")
        stringAdapter.toJson(writer, documentoInformativo.data)
        writer.name("tipo")
        stringAdapter.toJson(writer, documentoInformativo.tipo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DocumentoInformativo)"
    }
}
