package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentRequestJsonAdapter(
    moshi: c0
) : r<EnrollmentRequest>() {
    private val options: JsonReader.a = JsonReader.a.a("primaryAccountNumber")

    private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
        "primaryAccountNumber")

    @Volatile
    private var constructorRef: Constructor<EnrollmentRequest>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("EnrollmentRequest").append(')')
    }

    override fun a(reader: JsonReader): EnrollmentRequest {
        var primaryAccountNumber: String? = null
        // Bit 0 is cleared whenever the key appears, whatever value is read. If it stays set, the
        // constructor applies the default instead.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    primaryAccountNumber = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        // The lookup must list the property types, then Int for the mask, then one trailing
        // parameter that newInstance fills with null.
        val localConstructorRef = constructorRef
            ?: EnrollmentRequest::class.java.getDeclaredConstructor(
            String::class.java,
        Int::class.javaPrimitiveType, b.c).also { constructorRef = it }
        return localConstructorRef.newInstance(primaryAccountNumber, mask0, null)
    }

    override fun f(writer: z, value: EnrollmentRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.h("primaryAccountNumber")
        stringAdapter.f(writer, value.primaryAccountNumber)
        writer.f()
    }
}
