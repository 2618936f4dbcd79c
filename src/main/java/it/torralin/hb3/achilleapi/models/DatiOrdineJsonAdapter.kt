package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z

import com.squareup.moshi.JsonReader

import java.time.OffsetDateTime

/**
 * Reads and writes DatiOrdine with all six fields required. Reading throws if a field is null or
 * never appears, and writing always emits all six.
 */
class DatiOrdineJsonAdapter(moshi: c0) : r<DatiOrdine>() {
    /**
     * Each name's position in this list is the number its branch matches below, so reordering or
     * inserting a name here shifts every branch.
     */
    val options: JsonReader.a = JsonReader.a.a("segno", "mercato", "fase", "stato", "dataOraOrdine", "dataScadenza")

    val stringAdapter: r<String> = moshi.d(String::class.java, emptySet(), "segno")

    val offsetDateTimeAdapter: r<OffsetDateTime> = moshi.d(OffsetDateTime::class.java, emptySet(), "dataOraOrdine")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiOrdine)"
    }

    override fun a(reader: JsonReader): DatiOrdine {
        reader.c()
        var segno: String? = null
        var mercato: String? = null
        var fase: String? = null
        var stato: String? = null
        var dataOraOrdine: OffsetDateTime? = null
        var dataScadenza: OffsetDateTime? = null
        // A repeated name is not rejected: the later value overwrites the earlier one.
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.t()
                    reader.z()
                }
                0 -> {
                    // A present but null value throws here. The checks after the loop cover names
                    // that never appear at all.
                    segno = stringAdapter.a(reader) ?: throw b.n("segno", "segno", reader)
                }
                1 -> {
                    mercato = stringAdapter.a(reader) ?: throw b.n("mercato", "mercato", reader)
                }
                2 -> {
                    fase = stringAdapter.a(reader) ?: throw b.n("fase", "fase", reader)
                }
                3 -> {
                    stato = stringAdapter.a(reader) ?: throw b.n("stato", "stato", reader)
                }
                4 -> {
                    dataOraOrdine = offsetDateTimeAdapter.a(reader) ?: throw b.n("dataOraOrdine", "dataOraOrdine", reader)
                }
                5 -> {
                    dataScadenza = offsetDateTimeAdapter.a(reader) ?: throw b.n("dataScadenza", "dataScadenza", reader)
                }
            }
        }
        reader.e()
        return DatiOrdine(
            segno = segno ?: throw b.g("segno", "segno", reader),
            mercato = mercato ?: throw b.g("mercato", "mercato", reader),
            fase = fase ?: throw b.g("fase", "fase", reader),
            stato = stato ?: throw b.g("stato", "stato", reader),
            dataOraOrdine = dataOraOrdine ?: throw b.g("dataOraOrdine", "dataOraOrdine", reader),
            dataScadenza = dataScadenza ?: throw b.g("dataScadenza", "dataScadenza", reader)
        )
    }

    override fun f(writer: z, value: DatiOrdine?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order as the names in options, and both dates go through
        // the one shared adapter.
        writer.c()
        writer.h("segno")
        stringAdapter.f(writer, value.segno)
        writer.h("mercato")
        stringAdapter.f(writer, value.mercato)
        writer.h("fase")
        stringAdapter.f(writer, value.fase)
        writer.h("stato")
        stringAdapter.f(writer, value.stato)
        writer.h("dataOraOrdine")
        offsetDateTimeAdapter.f(writer, value.dataOraOrdine)
        writer.h("dataScadenza")
        offsetDateTimeAdapter.f(writer, value.dataScadenza)
        writer.f()
    }
}
