/*
 * Converts SelsaZaSSo to and from JSON objects for Moshi. Reading matches names against three keys
 * and decodes each with one shared String adapter. Each match clears that field's bit in an Int
 * mask, and unknown keys are skipped. The constructor taking three strings, the mask and a marker
 * is looked up once and cached. That constructor substitutes defaults for any field whose bit
 * stayed set. Writing always outputs token, url and urlCarteCredito in that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SelsaZaSSoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelsaZaSSo>() {
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("SelsaZaSSo").append(')') }

    /**
     * Indices 0 to 2 follow this order and must line up with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "url",
        "urlCarteCredito")

    /**
     * Shared by all three fields because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "token")

    /**
     * Volatile so a cached constructor is visible across threads; concurrent first calls may both
     * look it up, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<SelsaZaSSo>? = null

    override fun fromJson(reader: JsonReader): SelsaZaSSo {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        // Starts with every bit set. If only token and url are read, -1 and 0xfffffffe and
        // 0xfffffffd gives 0xfffffffc, leaving bit 2 set, so urlCarteCredito takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // token
                    result0 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // url
                    result1 = stringAdapter.fromJson(reader)
                    // Bit 1 marks url as supplied, even when its value is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // urlCarteCredito
                    result2 = stringAdapter.fromJson(reader)
                    // Bit 2 marks urlCarteCredito, the third parameter.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value after an unknown name must also be skipped to keep the name/value
                    // sequence aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflective access
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list must mirror SelsaZaSSo's properties, then Int and the marker, or
            // the lookup fails with NoSuchMethodException.
            localConstructor = SelsaZaSSo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Repeated keys overwrite earlier results, so the last occurrence wins, and the mask bit
        // is simply cleared again.
        return localConstructor.newInstance(
            /* token = */ result0,
            /* url = */ result1,
            /* urlCarteCredito = */ result2,
            /* mask0 = */ mask0,
            /* DefaultConstructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: SelsaZaSSo?) {
        // Refuses null before touching the writer.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written regardless of value; how nulls appear depends on the writer's
        // settings.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("urlCarteCredito")
        stringAdapter.toJson(writer, value.urlCarteCredito)
        writer.endObject()
    }
}
