package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.time.OffsetDateTime

/**
 * Field order, key spellings and which fields are required must stay in step with
 * FatturaBozzaAggiorna.
 */
class FatturaBozzaAggiornaJsonAdapter(
    moshi: c0
) : r<FatturaBozzaAggiorna>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the branch
     * numbers in the when block of the read method.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "codiceBiller", "contoValrenex",
        "descrizioneBiller", "numeroFattura", "importo", "data scadenza fattura",
        "codice fiscale", "condivisione", "facilitatore", "idOneClickCollegata", "idContattoBeneficiario")

    /**
     * Shared by id and contoValrenex.
     */
    private val longAdapter: r<Long> = moshi.d(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    /**
     * Shared by codiceBiller, descrizioneBiller and numeroFattura.
     */
    private val stringAdapter: r<String> = moshi.d(String::class.java,
            emptySet(), "codiceBiller")

    private val doubleAdapter: r<Double> = moshi.d(Double::class.javaPrimitiveType!!,
            emptySet(), "importo")

    private val offsetDateTimeAdapter: r<OffsetDateTime> = moshi.d(OffsetDateTime::class.java,
            emptySet(), "dataScadenzaFattura")

    private val nullableStringAdapter: r<String?> = moshi.d(String::class.java,
            emptySet(), "codiceFiscale")

    private val listAdapter: r<List<Condivisione>?> = moshi.d(ca.i.a.d.b.b.f1(MutableList::class.java, Condivisione::class.java),
            emptySet(), "condivisione")

    /**
     * Also used for idContattoBeneficiario.
     */
    private val nullableLongAdapter: r<Long?> = moshi.d(Long::class.javaObjectType,
            emptySet(), "idOneClickCollegata")

    override fun toString(): String = "GeneratedJsonAdapter(FatturaBozzaAggiorna)"

    override fun f(writer: z, value: FatturaBozzaAggiorna?) {
        // A null instance is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, optional ones included, in the same order as the options list.
        writer.c()
        writer.h("id")
        longAdapter.f(writer, value.id)
        writer.h("codiceBiller")
        stringAdapter.f(writer, value.codiceBiller)
        writer.h("contoValrenex")
        longAdapter.f(writer, value.contoValrenex)
        writer.h("descrizioneBiller")
        stringAdapter.f(writer, value.descrizioneBiller)
        writer.h("numeroFattura")
        stringAdapter.f(writer, value.numeroFattura)
        writer.h("importo")
        doubleAdapter.f(writer, value.importo)
        writer.h("data scadenza fattura")
        offsetDateTimeAdapter.f(writer, value.dataScadenzaFattura)
        writer.h("codice fiscale")
        nullableStringAdapter.f(writer, value.codiceFiscale)
        writer.h("condivisione")
        listAdapter.f(writer, value.condivisione)
        writer.h("facilitatore")
        nullableStringAdapter.f(writer, value.facilitatore)
        writer.h("idOneClickCollegata")
        nullableLongAdapter.f(writer, value.idOneClickCollegata)
        writer.h("idContattoBeneficiario")
        nullableLongAdapter.f(writer, value.idContattoBeneficiario)
        writer.f()
    }

    /**
     * Required fields are held in nullable locals so a missing key can be told apart from a read
     * value.
     */
    override fun a(reader: JsonReader): FatturaBozzaAggiorna {
        reader.beginObject()

        var id: Long? = null
        var codiceBiller: String? = null
        var contoValrenex: Long? = null
        var descrizioneBiller: String? = null
        var numeroFattura: String? = null
        var importo: Double? = null
        var dataScadenzaFattura: OffsetDateTime? = null
        var codiceFiscale: String? = null
        var condivisione: List<Condivisione>? = null
        var facilitatore: String? = null
        var idOneClickCollegata: Long? = null
        var idContattoBeneficiario: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws at once, before the object
                // ends. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.a(reader)
                    ?: throw b.n("id",
                    "id", reader)
                1 -> codiceBiller = stringAdapter.a(reader)
                        ?: throw b.n("codiceBiller",
                        "codiceBiller", reader)
                2 -> contoValrenex = longAdapter.a(reader)
                        ?: throw b.n("contoValrenex",
                        "contoValrenex", reader)
                3 -> descrizioneBiller = stringAdapter.a(reader)
                        ?: throw b.n("descrizioneBiller",
                        "descrizioneBiller", reader)
                4 -> numeroFattura = stringAdapter.a(reader)
                        ?: throw b.n("numeroFattura",
                        "numeroFattura", reader)
                5 -> importo = doubleAdapter.a(reader)
                        ?: throw b.n("importo",
                        "importo", reader)
                // For optional fields, a JSON null and a missing key both leave the local null.
                6 -> dataScadenzaFattura = offsetDateTimeAdapter.a(reader)
                7 -> codiceFiscale = nullableStringAdapter.a(reader)
                8 -> condivisione = listAdapter.a(reader)
                9 -> facilitatore = nullableStringAdapter.a(reader)
                10 -> idOneClickCollegata = nullableLongAdapter.a(reader)
                11 -> idContattoBeneficiario = nullableLongAdapter.a(reader)
            }
        }
        reader.endObject()

        // A required key that never appeared throws only here, after endObject. For example, a
        // payload without "importo" fails at this point. Optional fields are passed explicitly, so
        // the constructor defaults are never used.
        return FatturaBozzaAggiorna(
                id = id
                        ?: throw b.g("id",
                        "id", reader),
                codiceBiller = codiceBiller
                        ?: throw b.g("codiceBiller",
                        "codiceBiller", reader),
                contoValrenex = contoValrenex
                        ?: throw b.g("contoValrenex",
                        "contoValrenex", reader),
                descrizioneBiller = descrizioneBiller
                        ?: throw b.g("descrizioneBiller",
                        "descrizioneBiller", reader),
                numeroFattura = numeroFattura
                        ?: throw b.g("numeroFattura",
                        "numeroFattura", reader),
                importo = importo
                        ?: throw b.g("importo",
                        "importo", reader),
                dataScadenzaFattura = dataScadenzaFattura,
                codiceFiscale = codiceFiscale,
                condivisione = condivisione,
                facilitatore = facilitatore,
                idOneClickCollegata = idOneClickCollegata,
                idContattoBeneficiario = idContattoBeneficiario
        )
    }
}
