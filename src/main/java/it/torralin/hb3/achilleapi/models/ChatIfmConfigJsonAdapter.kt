/*
 * Maps ChatIfmConfig to and from a JSON object with four optional keys. fromJson walks the object
 * once, dispatching on each key's index in options. It records present keys in a mask that the
 * reflective defaults constructor uses to choose defaults. toJson emits the four names in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatIfmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChatIfmConfig>() {
    /**
     * These indices match the when branches, from 0 for sessionToken through 3 for urlNonTrovato.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionToken", "url", "codiceIstituto", "urlNonTrovato")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sessionToken")

    /**
     * The object Boolean type lets the field hold null, which a primitive boolean cannot.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "urlNonTrovato")

    @Volatile
    private var cachedConstructor: Constructor<ChatIfmConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChatIfmConfig)"

    override fun fromJson(reader: JsonReader): ChatIfmConfig {
        var sessionToken: String? = null
        var url: String? = null
        var codiceIstituto: String? = null
        var urlNonTrovato: Boolean? = null
        // The mask starts as all ones, and each key seen clears one of bits 0 to 3. For
        // {"urlNonTrovato":true,"extra":1}, the extra key is skipped and only bit 3 is cleared,
        // giving 0xfffffff7, so the three strings take their null defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionToken = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceIstituto = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    urlNonTrovato = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This parameter list must match the data class constructor exactly, followed by the Int
        // mask and the marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ChatIfmConfig> = cachedConstructor
                ?: ChatIfmConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { cachedConstructor = it }
        return localConstructor.newInstance(
                sessionToken,
                url,
                codiceIstituto,
                urlNonTrovato,
                mask,
                /* DefaultConstructorMarker */ null)
    }

    /**
     * A null value throws NullPointerException rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ChatIfmConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("codiceIstituto")
        stringAdapter.toJson(writer, value.codiceIstituto)
        writer.name("urlNonTrovato")
        booleanAdapter.toJson(writer, value.urlNonTrovato)
        writer.endObject()
    }
}
