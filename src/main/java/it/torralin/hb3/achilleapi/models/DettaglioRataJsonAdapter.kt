package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DettaglioRataJsonAdapter(
    moshi: c0
) : r<DettaglioRata>() {
    /**
     * Position in this list is the branch number and mask bit below: dataScadenza bit 0,
     * dataPagamento bit 1, dettagli bit 2.
     */
    private val options: JsonReader.a = JsonReader.a.a("dataScadenza", "dataPagamento", "dettagli")

    private val offsetDateTimeAdapter: r<OffsetDateTime> = moshi.d(OffsetDateTime::class.java, emptySet(), "dataScadenza")

    private val listAdapter: r<List<String>> =
        moshi.d(ca.i.a.d.b.b.f1(List::class.java, String::class.java), emptySet(), "dettagli")

    @Volatile
    private var constructorRef: Constructor<DettaglioRata>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioRata)"

    override fun a(reader: JsonReader): DettaglioRata? {
        var dataScadenza: OffsetDateTime? = null
        var dataPagamento: OffsetDateTime? = null
        var dettagli: List<String>? = null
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
                    dataScadenza = offsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    dataPagamento = offsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    dettagli = listAdapter.a(reader)
                    // With all three fields present mask0 ends as 0xFFFFFFF8; with none it stays
                    // -1 and every field takes its null default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.e()
        // Parameter types follow DettaglioRata's declaration order, then Int for the mask and one
        // last type; reordering the class properties requires changing this list and newInstance.
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioRata::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                b.c
            ).also {
                this.constructorRef = it
            }
        return constructor.newInstance(dataScadenza, dataPagamento, dettagli, mask0, null)
    }

    override fun f(writer: z, value: DettaglioRata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("dataScadenza")
        offsetDateTimeAdapter.f(writer, value.dataScadenza)
        writer.h("dataPagamento")
        offsetDateTimeAdapter.f(writer, value.dataPagamento)
        writer.h("dettagli")
        listAdapter.f(writer, value.dettagli)
        writer.f()
    }
}
