package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BillerJsonAdapter(moshi: c0) : r<Biller>() {
    /**
     * Branch numbers in a() are positions in this list; reordering these names without renumbering
     * the branches would assign values to the wrong properties.
     */
    private val options: JsonReader.a = JsonReader.a.a(
        "id", "preferito", "intestazione", "codiceBiller",
        "informazioniAggiuntive", "servizi"
    )
    private val idAdapter: r<Long> = moshi.d(
        Long::class.javaObjectType,
        emptySet(), "id"
    )
    private val preferitoAdapter: r<Boolean> = moshi.d(
        Boolean::class.javaObjectType,
        emptySet(), "preferito"
    )
    /**
     * One String adapter serves intestazione, codiceBiller, informazioniAggiuntive and servizi
     * alike.
     */
    private val stringAdapter: r<String> = moshi.d(
        String::class.java,
        emptySet(), "intestazione"
    )

    @Volatile
    private var constructorRef: Constructor<Biller>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Biller)"
    }

    override fun a(reader: JsonReader): Biller {
        var result: Biller
        // Bit n is cleared when key n is read, in options order. With only id and servizi present,
        // mask becomes 0xffffffde, that is -34.
        var mask = -1
        reader.c()
        var id: Long? = null
        var preferito: Boolean? = null
        var intestazione: String? = null
        var codiceBiller: String? = null
        var informazioniAggiuntive: String? = null
        var servizi: String? = null
        while (reader.g()) {
            when (reader.r(this.options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    id = this.idAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    preferito = this.preferitoAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    intestazione = this.stringAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceBiller = this.stringAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    informazioniAggiuntive = this.stringAdapter.a(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    servizi = this.stringAdapter.a(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.e()
        // Cached after the first lookup; a race only repeats the lookup.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = Biller::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, b.c
            )
            constructorRef = localConstructor
        }
        result = localConstructor.newInstance(
            id, preferito, intestazione, codiceBiller,
            informazioniAggiuntive, servizi, mask, null
        )
        return result
    }

    override fun f(writer: z, value: Biller?) {
        // A null Biller is rejected; null properties inside a non-null Biller are still passed to
        // their adapters.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written in this order, whether or not their values are null.
        writer.c()
        writer.h("id")
        idAdapter.f(writer, value.id)
        writer.h("preferito")
        preferitoAdapter.f(writer, value.preferito)
        writer.h("intestazione")
        stringAdapter.f(writer, value.intestazione)
        writer.h("codiceBiller")
        stringAdapter.f(writer, value.codiceBiller)
        writer.h("informazioniAggiuntive")
        stringAdapter.f(writer, value.informazioniAggiuntive)
        writer.h("servizi")
        stringAdapter.f(writer, value.servizi)
        writer.f()
    }
}
