/*
 * Converts CalcolaRata to and from JSON with Moshi, using one boxed adapter per property type
 * resolved in the constructor. Decoding gathers the three values into locals and clears one
 * bitmask bit for each key seen. It then builds the object by reflection through the Kotlin
 * defaults constructor, which is cached after the first lookup. Encoding writes the three keys in
 * a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalcolaRataJsonAdapter : JsonAdapter<CalcolaRata> {
    //adapters
    /** effective adapter of a KParameter
     * of type kotlin.Long*/
    private val nullableLongAdapter: JsonAdapter<Long?>
    /** effective adapter of a KParameter
     * of type kotlin.Double*/
    private val nullableDoubleAdapter: JsonAdapter<Double?>
    /** effective adapter of a KParameter
     * of type kotlin.Int*/
    private val nullableIntAdapter: JsonAdapter<Int?>

    /**reading options. The names are JSON names, not kotlin property names*/
    private val options: JsonReader.Options

    /**cache of the constructor*/
    @Volatile
    private var constructorRef: Constructor<CalcolaRata>? = null

    constructor(moshi: Moshi) : super() {
        // Positions 0 to 2 are the selectName results handled in fromJson and the bit numbers
        // cleared in the mask.
        this.options = JsonReader.Options.of("codiceRapporto", "importo", "durataPrestito")
        //initialise adapters
        this.nullableLongAdapter = moshi.adapter(kotlin.Long::class.javaObjectType, emptySet(), "codiceRapporto")
        this.nullableDoubleAdapter = moshi.adapter(kotlin.Double::class.javaObjectType, emptySet(), "importo")
        this.nullableIntAdapter = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "durataPrestito")
    }

    override fun toString(): String = "GeneratedJsonAdapter(CalcolaRata)"

    /** Decode a nullable instance of CalcolaRata from the reader*/
    override
    fun fromJson(reader: JsonReader): CalcolaRata? {
        //reset
        var longValue0: Long? = null
        var doubleValue1: Double? = null
        var intValue2: Int? = null
        // With every bit set, every parameter takes its default. For {"importo": 5000.0}, only bit
        // 1 is cleared, giving 0xFFFFFFFD, so importo is passed through and the other two default
        // to null. An empty object leaves -1 and yields all nulls.
        var bitmask: Int = -1


        //decoding
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                //codiceRapporto
                0 -> {
                    longValue0 = this.nullableLongAdapter.fromJson(reader)
                    bitmask = bitmask and 0xFFFFFFFEL.toInt()
                }
                //importo
                1 -> {
                    doubleValue1 = this.nullableDoubleAdapter.fromJson(reader)
                    bitmask = bitmask and 0xFFFFFFFDL.toInt()
                }
                //durataPrestito
                2 -> {
                    intValue2 = this.nullableIntAdapter.fromJson(reader)
                    bitmask = bitmask and 0xFFFFFFFBL.toInt()
                }
                //not taken
                -1 -> {
                    // Both the unmatched name and its value are skipped, so extra keys in the
                    // input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        //completing
        reader.endObject()

        //constructing
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CalcolaRata> = run {
            val cache: Constructor<CalcolaRata>? = this.constructorRef
            if (cache == null) {
                // The parameters are the three boxed property types, the Int mask and the
                // DefaultConstructorMarker, which is the shape of Kotlin's defaults constructor.
                // No property is required, so nothing is checked for absence before newInstance,
                // and its trailing null fills the marker slot.
                val constructor: Constructor<CalcolaRata> = CalcolaRata::class.java.getDeclaredConstructor(
                    kotlin.Long::class.javaObjectType,
                    kotlin.Double::class.javaObjectType,
                    kotlin.Int::class.javaObjectType,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                cache
            }
        }
        return localConstructor.newInstance(longValue0, doubleValue1, intValue2, bitmask, null)

    }

    /** Encode a CalcolaRata from value into writer*/
    override
    fun toJson(writer: JsonWriter, value: CalcolaRata?) {
        // A null value is refused here, and every key is then written, even when its value is
        // null, in the same order as options.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()


        //codiceRapporto
        writer.name("codiceRapporto")
        this.nullableLongAdapter.toJson(writer, value.codiceRapporto)
        //importo
        writer.name("importo")
        this.nullableDoubleAdapter.toJson(writer, value.importo)
        //durataPrestito
        writer.name("durataPrestito")
        this.nullableIntAdapter.toJson(writer, value.durataPrestito)

        writer.endObject()
    }

}
