package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BilancioSinteticoJsonAdapter(moshi: c0) : r<BilancioSintetico>() {
    /**
     * The when branch numbers in a() are positions in this list, so reordering names here requires
     * renumbering those branches.
     */
    private val options: JsonReader.a = JsonReader.a.a("nomiMesi", "entrateMesi", "usciteMesi", "divisa")
    private val nomiMesiAdapter: r<List<String>> = moshi.d(
        ca.i.a.d.b.b.f1(List::class.java, String::class.java),
        emptySet(), "nomiMesi"
    )
    /**
     * Shared by entrateMesi and usciteMesi, which have the same List<Double> type.
     */
    private val entrateMesiAdapter: r<List<Double>> = moshi.d(
        ca.i.a.d.b.b.f1(
            List::class.java,
            Double::class.javaObjectType
        ), emptySet(), "entrateMesi"
    )
    private val divisaAdapter: r<String> = moshi.d(
        String::class.java,
        emptySet(), "divisa"
    )

    /**
     * Looked up once, then reused; concurrent first calls may each do the lookup and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BilancioSintetico>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BilancioSintetico)"
    }

    override fun a(reader: JsonReader): BilancioSintetico {
        var result: BilancioSintetico
        // All bits start set, and each key read clears its own bit (bit 0 nomiMesi through bit 3
        // divisa). Reading only nomiMesi and divisa leaves 0xfffffff6, that is -10.
        var mask = -1
        reader.c()
        var nomiMesi: List<String>? = null
        var entrateMesi: List<Double>? = null
        var usciteMesi: List<Double>? = null
        var divisa: String? = null
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    nomiMesi = nomiMesiAdapter.a(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    entrateMesi = entrateMesiAdapter.a(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    usciteMesi = entrateMesiAdapter.a(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    divisa = divisaAdapter.a(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.e()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = BilancioSintetico::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, b.c
            )
            constructorRef = localConstructor
        }
        // Absent fields are passed as null alongside mask, which records which keys appeared.
        result = localConstructor.newInstance(nomiMesi, entrateMesi, usciteMesi, divisa, mask, null)
        return result
    }

    override fun f(writer: z, value: BilancioSintetico?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("nomiMesi")
        nomiMesiAdapter.f(writer, value.nomiMesi)
        writer.h("entrateMesi")
        entrateMesiAdapter.f(writer, value.entrateMesi)
        writer.h("usciteMesi")
        entrateMesiAdapter.f(writer, value.usciteMesi)
        writer.h("divisa")
        divisaAdapter.f(writer, value.divisa)
        writer.f()
    }
}
