/*
 * Moshi adapter that converts EnrollmentRequest to and from a JSON object with a single
 * primaryAccountNumber key. fromJson reads that key if present and skips every other key. It then
 * builds the instance through the cached synthetic defaults constructor, passing mask0 to say
 * whether the field was seen. toJson always writes the key, even when its value is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnrollmentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primaryAccountNumber")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "primaryAccountNumber")

    @Volatile
    private var constructorRef: Constructor<EnrollmentRequest>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("EnrollmentRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): EnrollmentRequest {
        var primaryAccountNumber: String? = null
        // -1 leaves bit 0 set, so a missing key gets the default. Reading the key turns the mask
        // into 0xfffffffe (-2).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primaryAccountNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflected once and reused; the signature is String, the int mask, then the marker type.
        val localConstructorRef = constructorRef
            ?: EnrollmentRequest::class.java.getDeclaredConstructor(
            String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructorRef.newInstance(primaryAccountNumber, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EnrollmentRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("primaryAccountNumber")
        stringAdapter.toJson(writer, value.primaryAccountNumber)
        writer.endObject()
    }
}
