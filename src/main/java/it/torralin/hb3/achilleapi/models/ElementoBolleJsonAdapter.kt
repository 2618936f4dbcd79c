package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ElementoBolleJsonAdapter(
    moshi: c0
) : r<ElementoBolle>() {

    /**
     * Each name's index here is also its branch number in a and the mask0 bit it clears, so
     * reorder all three together.
     */
    private val options = JsonReader.a.a(
        "importoTotale", 
        "nomeCategoria", 
        "stileCss", 
        "icona", 
        "percentuale", 
        "movimenti"
    )

    private val doubleAdapter: r<Double?> =
        moshi.d(
            Double::class.javaObjectType,
            emptySet(),
            "importoTotale"
        )

    private val stringAdapter: r<String?> =
        moshi.d(
            String::class.java,
            emptySet(),
            "nomeCategoria"
        )

    private val movimentiAdapter: r<List<Movimento>?> =
        moshi.d(
            ca.i.a.d.b.b.f1(List::class.java, Movimento::class.java),
            emptySet(),
            "movimenti"
        )

    /**
     * Looked up once, then reused. Two threads may both find it null, and each then stores an
     * equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ElementoBolle>? = null

    override fun a(reader: JsonReader): ElementoBolle {
        var importoTotale: Double? = null
        var nomeCategoria: String? = null
        var stileCss: String? = null
        var icona: String? = null
        var percentuale: Double? = null
        var movimenti: List<Movimento>? = null
        // All bits start set, and reading field i clears bit i. Reading only importoTotale and
        // icona leaves 0xfffffff6. Reading all six leaves 0xffffffc0.
        var mask0 = -1

        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    importoTotale = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nomeCategoria = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    stileCss = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icona = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    percentuale = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    movimenti = movimentiAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.e()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ElementoBolle> = this.constructorRef ?:
            ElementoBolle::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also { this.constructorRef = it }
        // Arguments follow the declared property order, then the mask. Each still-set bit makes
        // Kotlin use that property's default, which is always null here.
        return localConstructor.newInstance(
            importoTotale,
            nomeCategoria,
            stileCss,
            icona,
            percentuale,
            movimenti,
            mask0,
            null
        )
    }

    /**
     * Null is rejected here, so callers needing null output must wrap the adapter as the message
     * says.
     */
    override fun f(writer: z, value: ElementoBolle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.h("importoTotale")
        doubleAdapter.f(writer, value.importoTotale)

        writer.h("nomeCategoria")
        stringAdapter.f(writer, value.nomeCategoria)

        writer.h("stileCss")
        stringAdapter.f(writer, value.stileCss)

        writer.h("icona")
        stringAdapter.f(writer, value.icona)

        writer.h("percentuale")
        doubleAdapter.f(writer, value.percentuale)

        writer.h("movimenti")
        movimentiAdapter.f(writer, value.movimenti)

        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ElementoBolle)"
}
