package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class DettaglioRequestJsonAdapter(
    moshi: c0
) : r<DettaglioRequest>() {
    /**
     * campiF24SP is branch 0 and mask bit 0x1, campiF24Deleghe branch 1 and bit 0x2.
     */
    private val options: JsonReader.a = JsonReader.a.a("campiF24SP", "campiF24Deleghe")

    private val spAdapter: r<RequestSP> = moshi.d(RequestSP::class.java, emptySet(), "campiF24SP")

    private val delegheAdapter: r<RequestDeleghe> =
        moshi.d(RequestDeleghe::class.java, emptySet(), "campiF24Deleghe")

    @Volatile
    private var constructorRef: Constructor<DettaglioRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioRequest)"

    override fun a(reader: JsonReader): DettaglioRequest? {
        var sP: RequestSP? = null
        var deleghe: RequestDeleghe? = null
        reader.c()
        // Each property read clears its bit, so the defaults constructor keeps the value read
        var mask0 = -1
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }

                0 -> {
                    sP = spAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    deleghe = delegheAdapter.a(reader)
                    // Reading both leaves mask0 = 0xFFFFFFFC; reading only campiF24SP leaves
                    // 0xFFFFFFFE, so campiF24Deleghe falls back to null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.e()
        // Must mirror DettaglioRequest's constructor: RequestSP, RequestDeleghe, Int mask, one
        // last type; newInstance passes arguments in that same order.
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioRequest::class.java.getDeclaredConstructor(
                RequestSP::class.java,
                RequestDeleghe::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also { this.constructorRef = it }
        return constructor.newInstance(sP, deleghe, mask0, null)
    }

    override fun f(writer: z, value: DettaglioRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, even when a value is null.
        writer.c()
        writer.h("campiF24SP")
        spAdapter.f(writer, value.campiF24SP)
        writer.h("campiF24Deleghe")
        delegheAdapter.f(writer, value.campiF24Deleghe)
        writer.f()
    }
}
