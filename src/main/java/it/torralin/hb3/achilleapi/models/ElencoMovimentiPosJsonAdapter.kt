/*
 * Reads and writes ElencoMovimentiPos as a JSON object with the single key movimenti. fromJson
 * skips unknown keys and records in bit 0 of a mask whether movimenti appeared. It then builds the
 * object through the cached default-argument constructor. toJson always writes the movimenti key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * ElencoMovimentiPos(
 * "movimenti" to "array"
 * )
 */
class ElencoMovimentiPosJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElencoMovimentiPos>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "movimenti"
    )

    /**
     * Builds a List<MovimentoPosItem> adapter from a parameterized type, so each array element is
     * handled by Moshi's adapter for MovimentoPosItem.
     */
    private val movimentiItemAdapter: JsonAdapter<List<MovimentoPosItem>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            MovimentoPosItem::class.java
        ), emptySet(), "movimenti"
    )

    @Volatile
    private var constructorRef: Constructor<ElencoMovimentiPos>? = null

    override fun fromJson(reader: JsonReader): ElencoMovimentiPos {
        reader.beginObject()
        var _mi: List<MovimentoPosItem>? = null
        // Only bit 0 matters here. If movimenti is never read, the bit stays set and the
        // constructor uses the null default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _mi = movimentiItemAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        var ct = constructorRef
        if (ct == null) {
            ct = ElencoMovimentiPos::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ct
        }

        // The mask tells the constructor whether to use the list or the default, and the final
        // null is the marker argument.
        return ct.newInstance(_mi, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ElencoMovimentiPos?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movimenti")
        movimentiItemAdapter.toJson(writer, value.movimenti)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ElencoMovimentiPos)"
    }
}
