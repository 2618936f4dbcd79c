/*
 * Maps ContattoDaVerificareOutput to and from JSON with the same two string keys as the input
 * model. fromJson reads the known keys into locals and tracks the ones it saw in a bitmask. It
 * then calls the defaults-aware constructor, which is looked up once and cached. toJson writes
 * both keys in order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoDaVerificareOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContattoDaVerificareOutput>() {

    /**
     * The index of each name drives both the when branches and the bit positions in mask0.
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
     * A benign race on first use only repeats the reflective lookup; the reference is reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoDaVerificareOutput>? =
        null

    override fun fromJson(reader: JsonReader): ContattoDaVerificareOutput {
        var nominativo: String? = null
        var numeroTelefono: String? = null
        // Starts as -1, meaning all defaults. Reading nominativo alone gives -1 and 1.inv() = -2,
        // leaving bit 1 set so numeroTelefono uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are discarded together with their whole value, nested
                    // content included.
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
        ContattoDaVerificareOutput::class.java.getDeclaredConstructor(String::class.java,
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

    override fun toJson(writer: JsonWriter, value: ContattoDaVerificareOutput?) {
        // A null value is refused here; callers that need null output must wrap the adapter with
        // nullSafe.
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

    /**
     * 48 is the exact length of the result: 21 characters of prefix, 26 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ContattoDaVerificareOutput").append(')')
        }
}
