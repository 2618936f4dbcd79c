/*
 * Converts between JSON objects and Inviato with Moshi, using a separate adapter for each field
 * type. Reading records each key it finds by clearing a bit in an int mask. It then calls a cached
 * reflective constructor with the three values and the mask, so absent keys keep their null
 * defaults. Writing emits the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * JsonAdapter to be used with Moshi to parse Inviato
 */
class InviatoJsonAdapter(moshi: Moshi) : JsonAdapter<Inviato>() {
    private val options = JsonReader.Options.of(

        "importo",

        "intestazione",

        "dataDisposizione"

    )

    /**
     * javaObjectType asks for the boxed Double, so the adapter can yield null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "intestazione")

    /**
     * The timestamp adapter comes from the Moshi instance passed in.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDisposizione")

    @Volatile
    private var constructorRef: Constructor<Inviato>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Inviato").append(')')
    }

    override fun fromJson(reader: JsonReader): Inviato {
        var importo: Double? = null
        var intestazione: String? = null
        var dataDisposizione: OffsetDateTime? = null
        // An explicit JSON null still clears its bit and passes null, which matches the default.
        // For example, when only importo is present the mask becomes -1 and -2 = -2, so bits 1 and
        // 2 stay set and intestazione and dataDisposizione keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    importo = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    intestazione = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    dataDisposizione = this.offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which defaults to use.
        val localConstructor: Constructor<Inviato> = this.constructorRef
            ?: Inviato::class.java.getDeclaredConstructor(Double::class.javaObjectType, String::class.java, OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 is the int just before it.
        return localConstructor.newInstance(importo, intestazione, dataDisposizione, mask0, null)
    }

    /**
     * Throws on a null Inviato rather than writing null, while fields that are null still go to
     * their own adapters.
     */
    override fun toJson(writer: JsonWriter, value: Inviato?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("importo")
        this.doubleAdapter.toJson(writer, value.importo)

        writer.name("intestazione")
        this.stringAdapter.toJson(writer, value.intestazione)

        writer.name("dataDisposizione")
        this.offsetDateTimeAdapter.toJson(writer, value.dataDisposizione)

        writer.endObject()
    }
}
