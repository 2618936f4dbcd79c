package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollmentResponseJsonAdapter(moshi: c0) :
    r<EnrollmentResponse>() {
    private val options: JsonReader.a = JsonReader.a.a("error", "documentId")

    private val errorAdapter: r<Error?> =
        moshi.d(Error::class.java, emptySet(), "error")

    private val stringAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "documentId")

    @Volatile
    private var constructorRef: Constructor<EnrollmentResponse>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("EnrollmentResponse").append(')')
        }
    }

    override fun a(reader: JsonReader): EnrollmentResponse {
        var error: Error? = null
        var documentId: String? = null
        // Bit 0 tracks error and bit 1 tracks documentId. If only documentId is present, the mask
        // is -1 and 0xfffffffd, which is 0xfffffffd, so error takes its default.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    error = errorAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    documentId = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        // The argument order here must match the newInstance call below.
        val localConstructorRef = constructorRef
            ?: EnrollmentResponse::class.java.getDeclaredConstructor(
                Error::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also { constructorRef = it }
        return localConstructorRef.newInstance(error, documentId, mask0, null)
    }

    /**
     * A null value is rejected outright instead of being written as JSON null.
     */
    override fun f(writer: z, value: EnrollmentResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.h("error")
        errorAdapter.f(writer, value.error)
        writer.h("documentId")
        stringAdapter.f(writer, value.documentId)
        writer.f()
    }
}
