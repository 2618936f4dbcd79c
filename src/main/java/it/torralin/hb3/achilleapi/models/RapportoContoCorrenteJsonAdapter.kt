/*
 * Reads and writes RapportoContoCorrente as a JSON object with servizio, filiale and conto. Each
 * key that is found is decoded by a nested adapter, and a bit for it is cleared in a mask. The
 * mask then goes to a cached reflective constructor, which applies the defaults for keys that
 * never appeared. Writing emits all three names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RapportoContoCorrenteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RapportoContoCorrente>() {
    /**
     * The position of each name is the index returned by selectName and the mask bit that fromJson
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("servizio", "filiale", "conto")

    /**
     * Shared by servizio and filiale, since both are nullable Ints.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "servizio")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "conto")

    @Volatile
    private var constructorRef: Constructor<RapportoContoCorrente>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RapportoContoCorrente").append(')')
    }

    override fun fromJson(reader: JsonReader): RapportoContoCorrente {
        var servizio: Int? = null
        var filiale: Int? = null
        var conto: Long? = null
        // Bits 0, 1 and 2 track servizio, filiale and conto. For {"conto":5}, only bit 2 is
        // cleared, giving 0xFFFFFFFB (-5), so servizio and filiale get their defaults. A key
        // present with a null value still clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    servizio = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    filiale = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    conto = longAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Found on first use and kept in constructorRef. The parameter types must match the
        // class's properties in order, followed by the Int mask and the marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<RapportoContoCorrente> = constructorRef ?:
                RapportoContoCorrente::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            servizio,
            filiale,
            conto,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: RapportoContoCorrente?) {
        // A null value throws; callers that need nulls wrap the adapter with nullSafe().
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
}
