/*
 * Reads and writes a Rapporto as a JSON object with the keys "servizio", "filiale" and "conto".
 * One boxed Int adapter serves the first two keys and a boxed Long adapter serves the third.
 * fromJson loops over the object's names, stores the known values, skips the rest and tracks the
 * keys present in a bitmask, which it hands to a cached reflective constructor. toJson writes all
 * three keys in that same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter per la serializzazione e deserializzazione JSON dei dati del rapporto.
 */
internal class RapportoJsonAdapter(moshi: Moshi) : JsonAdapter<Rapporto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("servizio", "filiale", "conto")
    /**
     * A boxed Int type lets the adapter's result be null, which matches the nullable locals below.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "servizio")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "conto")

    @Volatile
    private var constructorRef: Constructor<Rapporto>? = null

    override fun fromJson(reader: JsonReader): Rapporto? {
        reader.beginObject()
        var servizio: Int? = null
        var filiale: Int? = null
        var conto: Long? = null
        // Bit n stands for constructor parameter n. A key that appears clears its bit even when
        // its value is null, so an explicit null is passed on instead of the default. A repeated
        // key simply overwrites the earlier value.
        var mask = -1
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    servizio = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }
                1 -> {
                    filiale = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
                2 -> {
                    conto = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffbL.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<Rapporto>? = constructorRef
        if (localConstructor == null) {
            // A signature ending in an Int mask and a DefaultConstructorMarker is Kotlin's
            // constructor for default arguments. Each parameter whose mask bit is still set takes
            // its declared default, and null is passed for the marker.
            localConstructor = Rapporto::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(servizio, filiale, conto, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Rapporto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("servizio")
        integerAdapter.toJson(writer, value.servizio)
        writer.name("filiale")
        integerAdapter.toJson(writer, value.filiale)
        writer.name("conto")
        longAdapter.toJson(writer, value.conto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Rapporto)"
}
