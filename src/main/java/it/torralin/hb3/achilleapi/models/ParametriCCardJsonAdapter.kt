package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class ParametriCCardJsonAdapter(
    moshi: c0
) : r<ParametriCCard>() {
    /**
     * The index returned when a name is matched follows this order and selects the when branch
     * below, so reorder both together.
     */
    private val options: JsonReader.a = JsonReader.a.a("dordedex", "carte", "parametri")

    private val dordedexListAdapter: r<List<SaldoRapporto>?> =
        moshi.d<List<SaldoRapporto>?>(ca.i.a.d.b.b.f1(List::class.java, SaldoRapporto::class.java),
            emptySet(), "dordedex")

    private val carteListAdapter: r<List<Carte>?> =
        moshi.d<List<Carte>?>(ca.i.a.d.b.b.f1(List::class.java, Carte::class.java),
            emptySet(), "carte")

    private val parametriMapAdapter: r<Map<String, Any>?> =
        moshi.d<Map<String, Any>?>(ca.i.a.d.b.b.f1(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCCard>? = null

    /**
     * Capacity 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "ParametriCCard" and 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ParametriCCard").append(')')
    }

    override fun a(reader: JsonReader): ParametriCCard? {
        var dordedex: List<SaldoRapporto>? = null
        var carte: List<Carte>? = null
        var parametri: Map<String, Any>? = null
        // Starts with every bit set. Bit i stands for constructor parameter i and is cleared once
        // that key has been read.
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                0 -> {
                    // dordedex
                    dordedex = dordedexListAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // carte
                    carte = carteListAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // parametri
                    parametri = parametriMapAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.t()
                    reader.z()
                }
            }
        }
        reader.e()
        // Looked up once and cached. The parameter types must follow the property order, then the
        // int mask. @Volatile makes the stored reference visible to other threads.
        val localConstructor: Constructor<ParametriCCard> = this.constructorRef ?:
            ParametriCCard::class.java.getDeclaredConstructor(
                java.util.List::class.java,
                java.util.List::class.java,
                java.util.Map::class.java,
                Int::class.javaPrimitiveType,
                ca.p.a.f0.b.c
            )
            .also { this.constructorRef = it }
        // With only "carte" present the mask is 0xfffffffd. Bits 0 and 2 stay set, so dordedex and
        // parametri take their null defaults.
        return localConstructor.newInstance(
            dordedex,
            carte,
            parametri,
            mask0,
            null
        )
    }

    override fun f(writer: z, value: ParametriCCard?) {
        // A null top-level value is rejected here instead of being written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("dordedex")
        dordedexListAdapter.f(writer, value.dordedex)
        writer.h("carte")
        carteListAdapter.f(writer, value.carte)
        writer.h("parametri")
        parametriMapAdapter.f(writer, value.parametri)
        writer.f()
    }
}
