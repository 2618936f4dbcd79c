/*
 * Reads and writes OtpEnrollment JSON with a single deviceId key. It follows the same pattern: one
 * mask bit per key found, a cached reflected default-arguments constructor for reads, and a
 * fixed-order write.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class OtpEnrollmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpEnrollment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceId")

    private val deviceIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    @Volatile
    private var constructorCache: Constructor<OtpEnrollment>? = null

    override fun fromJson(reader: JsonReader): OtpEnrollment {
        var deviceId: String? = null
        // Bits left set tell the synthetic constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys and their values are skipped. If deviceId never appears, mask0 stays -1
            // and the constructor applies the default.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    deviceId = deviceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OtpEnrollment> = this.constructorCache ?: OtpEnrollment::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }

        return localConstructor.newInstance(deviceId, mask0, null)
    }

    /**
     * A null OtpEnrollment throws. Otherwise deviceId is always named, and its value, whatever it
     * is, is handed to the String adapter.
     */
    override fun toJson(writer: JsonWriter, value: OtpEnrollment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        this.deviceIdAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OtpEnrollment)"
}
