package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RequestTipizzataAutenticataJsonAdapter(
    moshi: c0
) : r<RequestTipizzataAutenticata>() {
    /**
     * Position in this list is the branch index below: 0 funzione, 1 credenziale, 2 disposizione.
     */
    private val options: JsonReader.a = JsonReader.a.a("funzione",
        "credenziale", "disposizione")

    private val funzioneAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
        "funzione")

    private val credenzialeAdapter: r<CredenzialeDispositiva?> =
        moshi.d(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val disposizioneAdapter: r<DisposizioneAutenticata?> =
        moshi.d(DisposizioneAutenticata::class.java, emptySet(), "disposizione")

    /**
     * Filled on the first read and reused afterwards; two threads racing may both run the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RequestTipizzataAutenticata>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RequestTipizzataAutenticata").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun a(reader: JsonReader): RequestTipizzataAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var disposizione: DisposizioneAutenticata? = null
        // Starts with every bit set; each field read clears its own bit, and a bit still set makes
        // the constructor use that property's default. If only funzione and disposizione arrive,
        // mask0 is -1 and ~1 and ~4 = -6, so credenziale falls back to null.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    funzione = funzioneAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    disposizione = disposizioneAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.e()
        // The parameter list must mirror the primary constructor, then the Int mask and a trailing
        // marker. A new property needs a type here, an argument below and its own bit.
        val localConstructor: Constructor<RequestTipizzataAutenticata> =
            this.constructorRef ?: RequestTipizzataAutenticata::class.java.getDeclaredConstructor(
                String::class.java,
                CredenzialeDispositiva::class.java,
                DisposizioneAutenticata::class.java,
                Int::class.javaPrimitiveType!!,
                b.c).also { this.constructorRef = it }
        return localConstructor.newInstance(
            funzione,
            credenziale,
            disposizione,
            mask0,
            null
        )
    }

    override fun f(writer: z, value: RequestTipizzataAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("funzione")
        funzioneAdapter.f(writer, value.funzione)
        writer.h("credenziale")
        credenzialeAdapter.f(writer, value.credenziale)
        writer.h("disposizione")
        disposizioneAdapter.f(writer, value.disposizione)
        writer.f()
    }
}
