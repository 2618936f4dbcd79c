/*
 * Reads and writes DocumentoDatiPersonali as a JSON object with the names nomeFile, documento, id
 * and tipo, all through one String adapter. fromJson fills local values and notes in a bit mask
 * which names were seen, then passes both to the constructor that takes the mask, so absent names
 * get their null defaults. The reflective constructor lookup runs only while constructorRef is
 * empty, and its result is kept for later reads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DocumentoDatiPersonaliJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentoDatiPersonali>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nomeFile", "documento", "id",
        "tipo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nomeFile")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others. Two threads may both
     * do the first lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<DocumentoDatiPersonali>? = null

    override fun fromJson(reader: JsonReader): DocumentoDatiPersonali? {
        // Bits 0 to 3 match nomeFile, documento, id and tipo in option order. Bits still set at
        // the end select defaults.
        var mask: Int = -1
        var nomeFile: String? = null
        var documento: String? = null
        var id: String? = null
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
                    nomeFile = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    documento = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef = constructorRef
        val localMask = mask
        if (localConstructorRef == null) {
            // The Int and marker parameters pick the constructor that takes the mask. The null
            // passed after the mask fills the marker slot.
            localConstructorRef = DocumentoDatiPersonali::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(nomeFile, documento, id, tipo, localMask, null)
    }

    override fun toJson(writer: JsonWriter, documentoDatiPersonali: DocumentoDatiPersonali?) {
        documentoDatiPersonali ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("nomeFile")
        stringAdapter.toJson(writer, documentoDatiPersonali.nomeFile)
        writer.name("documento")
        stringAdapter.toJson(writer, documentoDatiPersonali.documento)
        writer.name("id")
        stringAdapter.toJson(writer, documentoDatiPersonali.id)
        writer.name("tipo")
        stringAdapter.toJson(writer, documentoDatiPersonali.tipo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DocumentoDatiPersonali)"
    }
}
