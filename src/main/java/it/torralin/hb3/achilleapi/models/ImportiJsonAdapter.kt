/*
 * Converts Importi to and from JSON objects with Moshi. fromJson reads keys in any order, records
 * which ones appeared in a bitmask, and builds the object through the data class's synthetic
 * defaults constructor, which it finds by reflection once and caches. toJson writes the four
 * properties in declaration order through one shared nullable Double adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ImportiJsonAdapter(moshi: Moshi) : JsonAdapter<Importi>() {

    /**
     * The index returned by selectName follows this order and must match both the when branches
     * and the mask bits.
     */
    private val options = JsonReader.Options.of("totaleVersato", "totaleRiscatti", "rata", "rataValutato")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, setOf(), "totaleVersato")

    /**
     * The constructor is cached after the first lookup; if two threads race, each looks up an
     * equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<Importi>? = null

    override fun fromJson(reader: JsonReader): Importi {
        var totaleVersato: Double? = null; var totaleRiscatti: Double? = null; var rata: Double? = null; var rataValutato: Double? = null
        // All bits start set, and bit i is cleared when property i is read; a set bit makes the
        // constructor use that parameter's default. Example: JSON with only rata gives -1 and
        // 0xFFFFFFFB, which leaves bits 0, 1 and 3 set.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null still clears the bit and passes null, and a repeated key
                // overwrites the earlier value.
                0 -> { totaleVersato = nullableDoubleAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { totaleRiscatti = nullableDoubleAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { rata = nullableDoubleAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { rataValutato = nullableDoubleAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The parameter types must mirror the properties in order, followed by the Int mask and
        // the marker, or getDeclaredConstructor throws NoSuchMethodException.
        val constructor = constructorRef ?: Importi::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(totaleVersato, totaleRiscatti, rata, rataValutato, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Importi?) {
        if (value == null) {
            // A null top-level value is rejected; only a nullSafe wrapper can write it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totaleVersato"); nullableDoubleAdapter.toJson(writer, value.totaleVersato)
        writer.name("totaleRiscatti"); nullableDoubleAdapter.toJson(writer, value.totaleRiscatti)
        writer.name("rata"); nullableDoubleAdapter.toJson(writer, value.rata)
        writer.name("rataValutato"); nullableDoubleAdapter.toJson(writer, value.rataValutato)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Importi)"
}
