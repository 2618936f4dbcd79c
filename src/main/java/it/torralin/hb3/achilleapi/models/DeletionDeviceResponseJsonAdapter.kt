/*
 * Converts DeletionDeviceResponse to and from JSON for Moshi. fromJson reads only the deletion key
 * through a boxed Boolean adapter and skips all others. A mask tells the reflective defaults
 * constructor whether that key was seen, and the constructor is resolved on first use and then
 * reused. toJson writes deletion back under the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeletionDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletionDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deletion")

    /**
     * The boxed java.lang.Boolean allows the value to be null, matching the nullable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deletion")

    @Volatile
    private var constructorRef: Constructor<DeletionDeviceResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeletionDeviceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DeletionDeviceResponse {
        var deletion: Boolean? = null
        // Stays -1 when deletion is absent, so the default null applies. Reading the key turns it
        // into -2, so the decoded value, even a JSON null, is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deletion = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DeletionDeviceResponse> =
            this.constructorRef ?:
                    DeletionDeviceResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        return localConstructor.newInstance(
            deletion,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeletionDeviceResponse?) {
	if (value == null) {
		throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deletion")
    booleanAdapter.toJson(writer, value.deletion)
    writer.endObject()
}
}
