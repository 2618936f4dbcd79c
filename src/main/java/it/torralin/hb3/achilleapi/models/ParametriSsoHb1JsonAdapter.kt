/*
 * Converts ParametriSsoHb1 to and from a JSON object with the keys root and urlToken, using one
 * String adapter for both. toJson writes both keys in a fixed order. fromJson matches keys through
 * the options table, skips unknown ones and records in a bitmask which fields were seen. It then
 * builds the object through the data class's synthetic defaults constructor, which is found by
 * reflection on first use and cached in constructorRef, so absent keys take their declared
 * defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriSsoHb1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriSsoHb1>() {
    /**
     * The key order here fixes what selectName returns: 0 for root, 1 for urlToken and -1 for any
     * other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("root", "urlToken")

    /**
     * Both fields are String?, so this one adapter serves both; the name root is only a label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "root")

    /**
     * Filled by the first fromJson call; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriSsoHb1>? = null

    override fun toJson(writer: JsonWriter, value: ParametriSsoHb1?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("root")
        stringAdapter.toJson(writer, value.root)
        writer.name("urlToken")
        stringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ParametriSsoHb1 {
        reader.beginObject()
        var root: String? = null
        var urlToken: String? = null
        // Every bit set means use the default; root clears bit 0 and urlToken clears bit 1, so
        // with only root present mask0 ends as -2 and urlToken takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    root = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    urlToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may each do this lookup; that only repeats the reflection, and
        // the last write stays cached.
        val localConstructor: Constructor<ParametriSsoHb1> = this.constructorRef ?:
        ParametriSsoHb1::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // A key present with JSON null still clears its bit, so that field is passed as null
        // rather than defaulted; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            root,
            urlToken,
            mask0,
            null
        )
    }

    /**
     * Returns GeneratedJsonAdapter(ParametriSsoHb1); the buildString argument is only an initial
     * capacity.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ParametriSsoHb1").append(')') }
}
