/*
 * Reads and writes NameValuePairImpl as a JSON object keyed n, v and t. fromJson matches each key
 * against options and decodes it with the string or Any adapter. It clears that field's bit in
 * mask0, then builds the object through a cached reflective constructor that fills in defaults for
 * the bits still set. toJson writes the three keys in fixed order with the same delegate adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NameValuePairImplJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NameValuePairImpl>() {
    /**
     * The index order here must match the when branches in fromJson: n is 0, v is 1 and t is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("n", "v", "t")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "n")

    /**
     * The Any adapter decodes whatever JSON sits under v into maps, lists, strings, booleans,
     * doubles or null.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "v")

    /**
     * Concurrent first calls may both look up the constructor; either stored result works, since
     * the lookup always resolves the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<NameValuePairImpl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NameValuePairImpl)"

    override fun fromJson(reader: JsonReader): NameValuePairImpl {
        var name: String? = null
        var value: Any? = null
        var tag: String? = null
        // Every bit set means every argument is absent; for example, reading only n and t clears
        // bits 0 and 2, leaving 0xfffffffa, so v takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    value = anyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                2 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Build through the synthetic constructor, which applies defaults for the unset arguments
        val localConstructor: Constructor<NameValuePairImpl>? = this.constructorRef
                ?: NameValuePairImpl::class.java.getDeclaredConstructor(
                        String::class.java,
                        Any::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        return localConstructor!!.newInstance(
                name,
                value,
                tag,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NameValuePairImpl?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, value.n)

        writer.name("v")
        anyAdapter.toJson(writer, value.v)

        writer.name("t")
        stringAdapter.toJson(writer, value.t)

        writer.endObject()
    }
}
