/*
 * Converts ModificaAliasReq to and from a JSON object whose only known key is "alias". fromJson
 * reads the object and clears one bit in a mask when "alias" is present. It then builds the
 * instance through a reflected constructor that takes the value, the mask and a marker, so the
 * constructor's default is used when the key is absent. The reflected constructor is looked up
 * once and cached in a volatile field. toJson always writes the "alias" name and passes the value
 * to the String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModificaAliasReqJsonAdapter(moshi: Moshi) : JsonAdapter<ModificaAliasReq>() {
    /**
     * selectName returns 0 for "alias" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")

    /**
     * Volatile lets every thread see a constructor cached by another; two threads racing on the
     * first call only repeat the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ModificaAliasReq>? = null

    override fun fromJson(reader: JsonReader): ModificaAliasReq {
        var alias: String? = null
        // All bits set means every parameter takes its default; reading "alias" gives -1 and
        // 0xfffffffe = -2, so bit 0 is clear and the read value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the String adapter returns, null included, is stored and the bit is
                    // still cleared.
                    alias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: the first drops the key and the second drops its
                    // whole value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties take their default values through the synthetic constructor
        val localConstructor: Constructor<ModificaAliasReq>? = cachedConstructor
        // The signature is the declared parameter plus the Int mask and the marker type, and it
        // must match that order exactly.
        val constructor = localConstructor ?: ModificaAliasReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // The marker slot only selects the synthetic signature, so null is passed for it.
        return constructor.newInstance(alias, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ModificaAliasReq?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModificaAliasReq)"
}
