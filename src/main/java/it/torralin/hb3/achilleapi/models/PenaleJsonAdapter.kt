/*
 * Reads and writes Penale as a JSON object with the keys tipo and tasso, using a nullable String
 * adapter and a nullable Double adapter. fromJson tracks which of the two keys appeared in a bit
 * mask. It passes the mask and the values to Penale's default-argument constructor, which it looks
 * up by reflection on first use and keeps in constructorRef. toJson throws on a null Penale and
 * otherwise writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class PenaleJsonAdapter(moshi: Moshi) : JsonAdapter<Penale>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tipo", "tasso")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tipo"
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "tasso"
    )

    @Volatile
    private var constructorRef: Constructor<Penale>? = null

    override fun fromJson(reader: JsonReader): Penale {
        reader.beginObject()

        var type: String? = null
        var rate: Double? = null
        // A set bit tells the synthetic constructor to use that parameter's default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    rate = nullableDoubleAdapter.fromJson(reader)
                    // If only tipo is present, the mask ends at 0xFFFFFFFE. Bit 1 stays set, so
                    // the constructor gives tasso its default of null instead of the value passed
                    // in.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor = constructorRef
		val result = if (localConstructor == null) {
        	val newConstructor = Penale::class.java.getDeclaredConstructor(
            	String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
              kotlin.jvm.internal.DefaultConstructorMarker::class.java
        	)
        	constructorRef = newConstructor
        	newConstructor
        } else
			localConstructor

		// The final null fills the DefaultConstructorMarker parameter, and the mask sits just
		// before it, matching the parameter list looked up above.
		val newArray = arrayOf(type, rate, mask, null)
        return result.newInstance(*newArray)
    }

    override fun toJson(writer: JsonWriter, value: Penale?) {
        val value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("tipo")
        nullableStringAdapter.toJson(writer, value.tipo)

        writer.name("tasso")
        nullableDoubleAdapter.toJson(writer, value.tasso)

        writer.endObject()
    }
}
