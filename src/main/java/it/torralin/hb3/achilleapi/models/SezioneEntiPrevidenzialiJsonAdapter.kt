package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class SezioneEntiPrevidenzialiJsonAdapter(moshi: c0) : r<SezioneEntiPrevidenziali>() {
    /**
     * This order fixes the option indices: "codice" is bit 1 of the mask, "righe" bit 2.
     */
    private val options = JsonReader.Options.of("codice", "righe")

    private val nullableStringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "codice")

    private val nullableListOfRigaSezioneEntiPrevidenzialiAdapter: r<List<RigaSezioneEntiPrevidenziali>?> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            RigaSezioneEntiPrevidenziali::class.java
        ), emptySet(), "righe"
    )

    @Volatile
    private var constructorRef: Constructor<SezioneEntiPrevidenziali>? = null
    override fun a(reader: JsonReader): SezioneEntiPrevidenziali {
        var codice: String? = null
        var righe: List<RigaSezioneEntiPrevidenziali>? = null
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
                    codice = nullableStringAdapter.a(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    righe = nullableListOfRigaSezioneEntiPrevidenzialiAdapter.a(reader)
                    // A key repeated in the JSON overwrites the earlier value; its bit stays
                    // cleared.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.e()
        var localConstructor: Constructor<SezioneEntiPrevidenziali>? = constructorRef
        // The constructor is cached after the first lookup; the volatile field makes it visible to
        // other threads.
        if (localConstructor == null) {
            localConstructor = SezioneEntiPrevidenziali::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, b.c)
            constructorRef = localConstructor
        }
        // With both defaults null, an absent key and an explicit JSON null give the same instance.
        return localConstructor.newInstance(codice, righe, mask0, null)
    }

    override fun f(writer: z, value_: SezioneEntiPrevidenziali?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Both keys are always written, in this order, whichever were present when read.
        writer.c()
        writer.h("codice")
        nullableStringAdapter.f(writer, value_.codice)
        writer.h("righe")
        nullableListOfRigaSezioneEntiPrevidenzialiAdapter.f(writer, value_.righe)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SezioneEntiPrevidenziali)"
    }
}
