package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SezioneAcciseJsonAdapter(moshi: c0) : r<SezioneAccise>() {
    /**
     * This order fixes the option indices 0 to 2 and so the mask bits 1, 2 and 4.
     */
    private val options = JsonReader.Options.of("codiceUfficio", "codiceAtto", "righe")

    private val nullableStringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "codiceUfficio")

    /**
     * The boxed Long keeps a missing or null codiceAtto as null rather than 0.
     */
    private val nullableLongAdapter: r<Long?> = moshi.d(Long::class.javaObjectType, emptySet(), "codiceAtto")

    private val nullableListOfRigaSezioneAcciseAdapter: r<List<RigaSezioneAccise>?> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            RigaSezioneAccise::class.java
        ), emptySet(), "righe"
    )

    @Volatile
    private var constructorRef: Constructor<SezioneAccise>? = null
    override fun a(reader: JsonReader): SezioneAccise {
        var codiceUfficio: String? = null
        var codiceAtto: Long? = null
        var righe: List<RigaSezioneAccise>? = null
        // A cleared bit marks a property read from the JSON; the others take their default values
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    codiceUfficio = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    codiceAtto = nullableLongAdapter.a(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    righe = nullableListOfRigaSezioneAcciseAdapter.a(reader)
                    // With all three keys present the mask ends as -1 and 7.inv() = -8.
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.e()
        var localConstructor: Constructor<SezioneAccise>? = constructorRef
        if (localConstructor == null) {
            // getDeclaredConstructor throws if these types stop matching SezioneAccise's
            // properties in order.
            localConstructor = SezioneAccise::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, b.c)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(codiceUfficio, codiceAtto, righe, mask0, null)
    }

    override fun f(writer: z, value_: SezioneAccise?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All three keys are always written, in this fixed order, whichever were present when
        // read.
        writer.c()
        writer.h("codiceUfficio")
        nullableStringAdapter.f(writer, value_.codiceUfficio)
        writer.h("codiceAtto")
        nullableLongAdapter.f(writer, value_.codiceAtto)
        writer.h("righe")
        nullableListOfRigaSezioneAcciseAdapter.f(writer, value_.righe)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SezioneAccise)"
    }
}
