/*
 * Converts ContattoDaVerificareInput to and from a JSON object with the keys nominativo and
 * numeroTelefono. Reading stores each known key in a local and clears that key's bit in a mask. It
 * then builds the object through a constructor that is found by reflection and cached after first
 * use, so any key that is absent falls back to the class default. Writing emits both keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoDaVerificareInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContattoDaVerificareInput>() {

    /**
     * The position of each key here is the index that selectName returns, which picks the when
     * branch in fromJson and the bit cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nominativo",
        "numeroTelefono"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "nominativo"
        )

    /**
     * Set on the first fromJson call. Concurrent first calls may each look the constructor up, and
     * the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoDaVerificareInput>? =
        null

    override fun fromJson(reader: JsonReader): ContattoDaVerificareInput {
        var nominativo: String? = null
        var numeroTelefono: String? = null
        // Every bit set means every parameter takes its default, and each key read clears its bit.
        // With only numeroTelefono present, -1 and 2.inv() gives -3, so bit 0 stays set and
        // nominativo keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming the name, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nominativo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    numeroTelefono = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?:
        ContattoDaVerificareInput::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            nominativo,
            numeroTelefono,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoDaVerificareInput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nominativo")
        stringAdapter.toJson(writer, value.nominativo)
        writer.name("numeroTelefono")
        stringAdapter.toJson(writer, value.numeroTelefono)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ContattoDaVerificareInput").append(')')
        }
}
