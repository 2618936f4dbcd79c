package it.torralin.hb3.achilleapi.models

import ca.p.a.JsonAdapter
import ca.p.a.JsonWriter
import ca.p.a.Moshi
import ca.p.a.f0.Util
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
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> reader.t().also { reader.z() }
                0 -> {
                    deviceId = deviceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
            }
        }
        reader.e()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OtpEnrollment> = this.constructorCache ?: OtpEnrollment::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }

        // mask0 is 0xfffffffe when deviceId was read and -1 when it was not, in which case
        // deviceId gets its null default.
        return localConstructor.newInstance(deviceId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: OtpEnrollment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("deviceId")
        this.deviceIdAdapter.toJson(writer, value.deviceId)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OtpEnrollment)"
}
