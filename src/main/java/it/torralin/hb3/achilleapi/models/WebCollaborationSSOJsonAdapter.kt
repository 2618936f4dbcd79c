/*
 * Converts WebCollaborationSSO to and from a JSON object with the single key token. fromJson notes
 * whether token appeared in bit 0 of a mask and builds the object through the cached synthetic
 * default-arguments constructor. toJson writes the token key through the shared string adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter JSON per WebCollaborationSSO
 */
internal class WebCollaborationSSOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebCollaborationSSO>() {
    /**
     * Opzioni JSON
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    /**
     * Adapter di dati per 'token'
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Costruttore con maschera dei valori di default, memorizzato al primo utilizzo
     */
    @Volatile
    private var constructorRef: Constructor<WebCollaborationSSO>? = null

    override fun fromJson(reader: JsonReader): WebCollaborationSSO {
        // If token never appears, bit 0 stays set and the constructor uses the default. If token
        // appears, even as null, the mask becomes -2.
        var _mask0 = -1
        reader.beginObject()
        var _token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _token = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val _constructorRef = this.constructorRef
        val _result = if (_constructorRef == null) {
            // The constructor is found by reflection on first use and then reused from
            // constructorRef.
            val constructor = WebCollaborationSSO::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor
        } else {
            _constructorRef
        }
        return _result.newInstance(_token, _mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WebCollaborationSSO?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebCollaborationSSO)"
}
