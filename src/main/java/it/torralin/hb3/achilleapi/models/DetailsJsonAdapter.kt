/*
 * Converts Details to and from JSON with Moshi, handling only the "msgId" field. fromJson marks in
 * a bit mask whether msgId appeared, then calls Details' synthetic defaults constructor, which is
 * looked up once and cached, so an absent field takes its declared default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msgId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msgId")

    @Volatile
    private var constructorRef: Constructor<Details>? = null

    override fun fromJson(reader: JsonReader): Details {
        // Bit 0 stays set when msgId is missing, so the constructor uses the default; an explicit
        // null clears the bit and passes null.
        var mask0 = -1
        var msgId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    msgId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val constructor =
            this.constructorRef ?: Details::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments are the value, the mask, then null for the marker parameter.
        return constructor.newInstance(msgId, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Details?) {
        // Rejects a null Details instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msgId")
        nullableStringAdapter.toJson(writer, value.msgId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Details)"
    }
}
