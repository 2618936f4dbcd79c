/*
 * Moshi adapter for EnrollmentResponse objects with error and documentId keys. fromJson passes the
 * error value to the adapter Moshi supplies for Error and documentId to a string adapter. It
 * records which keys appeared in mask0 and ignores any others. It then builds the result through a
 * cached reflective call to the defaults constructor. toJson writes both keys in order and passes
 * null values through to their adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnrollmentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "documentId")

    private val errorAdapter: JsonAdapter<Error?> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "documentId")

    @Volatile
    private var constructorRef: Constructor<EnrollmentResponse>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("EnrollmentResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EnrollmentResponse {
        var error: Error? = null
        var documentId: String? = null
        // Bit 0 tracks error and bit 1 tracks documentId; a body holding only documentId yields
        // 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    documentId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys such as extra server fields are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
            ?: EnrollmentResponse::class.java.getDeclaredConstructor(
                Error::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask lets the constructor apply defaults for any parameter whose bit is still set.
        return localConstructorRef.newInstance(error, documentId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EnrollmentResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)
        writer.endObject()
    }
}
