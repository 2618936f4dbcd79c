/*
 * Reads and writes Prodotto as a JSON object with the keys codice and descrizione, both handled by
 * one shared String adapter. Reading records which keys appeared as cleared bits in mask0, skips
 * unknown keys, and builds the value through the cached default-argument constructor. Writing
 * always emits both keys in that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

class ProdottoJsonAdapter(moshi: Moshi) : JsonAdapter<Prodotto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codice", "descrizione")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codice")

    @Volatile
    private var constructorRef: Constructor<Prodotto>? = null

    override fun fromJson(reader: JsonReader): Prodotto {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1

        reader.beginObject()
        var codice: String? = null
        var descrizione: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    // 0xFFFFFFFE as an Int is -2, which clears bit 0, and descrizione clears bit 1
                    // using -3. An empty object leaves mask0 at -1, so both properties take their
                    // defaults.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
            }
        }
        reader.endObject()
        var constructor = constructorRef
        if (constructor == null) {
            // Two String parameters, then the int mask and the marker, matching the synthetic
            // constructor that Kotlin creates for default arguments.
            constructor = Prodotto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor.newInstance(codice, descrizione, Integer.valueOf(mask0), null)
    }

    override fun toJson(writer: JsonWriter, value: Prodotto?) {
        val prodotto = Objects.requireNonNull<Prodotto>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        // Both keys are written even when their values are null. The writer's serializeNulls
        // setting decides whether null pairs reach the output.
        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, prodotto.codice)
        writer.name("descrizione")
        stringAdapter.toJson(writer, prodotto.descrizione)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Prodotto)"
    }
}
