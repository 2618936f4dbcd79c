/*
 * Reads and writes DebitCardBaseResponse for Moshi, delegating the error property to the Error
 * adapter taken from the Moshi instance. fromJson scans the object's keys, keeps only error, and
 * notes in a mask whether it appeared. It then builds the result through the defaults constructor,
 * which is looked up by reflection once and cached in constructorRef. toJson emits the single
 * error key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DebitCardBaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DebitCardBaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorAdapter: JsonAdapter<Error?> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<DebitCardBaseResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DebitCardBaseResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DebitCardBaseResponse {
        var error: Error? = null
        // Bit 0 stays set when error is absent, so the constructor applies its default. An error
        // key holding JSON null clears the bit but gives the same null property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The Int mask and the marker parameter select the defaults constructor instead of the
        // one-argument one.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<DebitCardBaseResponse> =
            this.constructorRef ?:
                    DebitCardBaseResponse::class.java.getDeclaredConstructor(Error::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        return localConstructor.newInstance(
            error,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DebitCardBaseResponse?) {
	// A null value throws; nullSafe() is needed to accept null.
	if (value == null) {
		throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
}
}
