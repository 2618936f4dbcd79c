package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BillerPreferitiRichiestaJsonAdapter(moshi: c0) : r<BillerPreferitiRichiesta>() {
    /**
     * Branch numbers in a() follow this order; index 0 must stay codiceBiller for the
     * required-field checks.
     */
    private val options: JsonReader.a = JsonReader.a.a("codiceBiller", "intestazione", "informazioniAggiuntive")
    private val codiceBillerAdapter: r<String> = moshi.d(
        String::class.java,
        emptySet(), "codiceBiller"
    )
    /**
     * Shared by intestazione and informazioniAggiuntive.
     */
    private val stringAdapter: r<String> = moshi.d(
        String::class.java,
        emptySet(), "intestazione"
    )

    @Volatile
    private var constructorRef: Constructor<BillerPreferitiRichiesta>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BillerPreferitiRichiesta)"
    }

    override fun a(reader: JsonReader): BillerPreferitiRichiesta {
        var result: BillerPreferitiRichiesta
        // Only bits 1 and 2 are ever cleared; codiceBiller never clears bit 0 because it has no
        // default and must arrive non-null.
        var mask = -1
        reader.c()
        var codiceBiller: String? = null
        var intestazione: String? = null
        var informazioniAggiuntive: String? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    codiceBiller = codiceBillerAdapter.a(reader)
                    // An explicit JSON null for codiceBiller fails here, while reading.
                    if (codiceBiller == null) {
                        throw b.n("codiceBiller", "codiceBiller", reader)
                    }
                }
                1 -> {
                    intestazione = stringAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    informazioniAggiuntive = stringAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.e()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = BillerPreferitiRichiesta::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, b.c
            )
            constructorRef = localConstructor
        }
        // A missing codiceBiller key fails here, after the whole object has been read.
        result = localConstructor.newInstance(
            codiceBiller ?: throw b.g("codiceBiller", "codiceBiller", reader),
            intestazione, informazioniAggiuntive, mask, null
        )
        return result
    }

    override fun f(writer: z, value: BillerPreferitiRichiesta?) {
        // Writing a null request throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("codiceBiller")
        codiceBillerAdapter.f(writer, value.codiceBiller)
        writer.h("intestazione")
        stringAdapter.f(writer, value.intestazione)
        writer.h("informazioniAggiuntive")
        stringAdapter.f(writer, value.informazioniAggiuntive)
        writer.f()
    }
}
