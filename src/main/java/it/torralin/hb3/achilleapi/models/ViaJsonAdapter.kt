/*
 * Converts Via objects to and from JSON objects with the names tipo, nome and numeroDomicilio, all
 * decoded and encoded by one shared String delegate. Reading clears one mask bit per property
 * found, then builds the object through Kotlin's default-argument constructor, so absent
 * properties keep their declared default of null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("JsonReader", "unused", "DEPRECATION")
class ViaJsonAdapter(moshi: Moshi) : JsonAdapter<Via>() {
    /**
     * Positions here are the when indices below and also the mask bits: tipo is 0, nome is 1 and
     * numeroDomicilio is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tipo", "nome", "numeroDomicilio")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tipo")

    /**
     * Constructor lookup cached across calls; it is volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<Via>? = null

    override fun fromJson(reader: JsonReader): Via {
        var tipo: String?
        var nome: String?
        var numeroDomicilio: String?

        reader.beginObject()
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        tipo = null
        nome = null
        numeroDomicilio = null
        // Input such as {"nome":"Roma","x":1} skips x and clears only bit 1, leaving mask0 as
        // 0xfffffffd, so tipo and numeroDomicilio take their defaults.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    nome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    numeroDomicilio = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val constructorRef = this.constructorRef
            ?: Via::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The mask fills the int slot of the synthetic constructor looked up above, and null fills
        // its marker slot.
        return constructorRef.newInstance(tipo, nome, numeroDomicilio, mask0, null)
    }

    /**
     * Writes all three names in fixed order; a null Via throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Via?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tipo")
        stringAdapter.toJson(writer, value_.tipo)
        writer.name("nome")
        stringAdapter.toJson(writer, value_.nome)
        writer.name("numeroDomicilio")
        stringAdapter.toJson(writer, value_.numeroDomicilio)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Via)"
    }
}
