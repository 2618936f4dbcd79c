/*
 * Reads and writes DivisaPaese as a JSON object with the names codiceDivisa and nomeDivisa, and
 * both pass through one String adapter. fromJson records in a bit mask which names appeared, then
 * builds the object through the constructor that takes that mask, so any absent name gets that
 * parameter's default value. The constructor is found by reflection on the first read and cached
 * for later reads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DivisaPaeseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DivisaPaese>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codiceDivisa", "nomeDivisa")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceDivisa")

    @Volatile
    private var constructorRef: Constructor<DivisaPaese>? = null

    override fun fromJson(reader: JsonReader): DivisaPaese? {
        // Bit 0 stands for codiceDivisa and bit 1 for nomeDivisa. A bit still set makes the
        // constructor use that default. For example, an object holding only nomeDivisa leaves
        // 0xfffffffd.
        var mask: Int = -1
        var codiceDivisa: String? = null
        var nomeDivisa: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
    // Unknown name, skip it.
    reader.skipName()
    reader.skipValue()
}

                0 -> {
                    codiceDivisa = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // stays null instead of taking the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    nomeDivisa = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef = constructorRef
        val localMask = mask
        if (localConstructorRef == null) {
            localConstructorRef = DivisaPaese::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(codiceDivisa, nomeDivisa, localMask, null)
    }

    override fun toJson(writer: JsonWriter, divisaPaese: DivisaPaese?) {
        divisaPaese ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Both names are written every time, in this fixed order.
        writer.beginObject()
        writer.name("codiceDivisa")
        stringAdapter.toJson(writer, divisaPaese.codiceDivisa)
        writer.name("nomeDivisa")
        stringAdapter.toJson(writer, divisaPaese.nomeDivisa)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DivisaPaese)"
    }
}
