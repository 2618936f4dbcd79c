package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import f7.s.q
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Reads and writes RicaricaCellulare. All thirty properties are optional: no branch throws on a
 * missing or null value, and each absent property takes its constructor default.
 */
class RicaricaCellulareJsonAdapter(moshi: c0) :
    r<RicaricaCellulare>() {
    /**
     * Each name's position is its index in the when branches of a and its bit in mask0, so any
     * reordering must be mirrored in both. This model uses "alias1click" with a lower-case c,
     * unlike "alias1Click" in RicaricaCellulareBozzaControlloRichiesta. The two payloads therefore
     * do not share that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bozza", "inviato",
        "rrn", "codiceIstituto", "codiceUtente",
        "codiceRapporto", "taglioRicarica", "totaleValrenex", "commissioniServizio",
        "commissioniOperazione",
        "condivisione", "dataContabile", "dataValuta", "numeroCellulare",
        "idContattoBeneficiario",
        "nomeBeneficiario", "statoRicarica", "nomeGestore", "codiceSia", "idBozzaCollegata", "annoRrn",
        "dataOraRisposta", "divisa", "idOperazione", "idOneClickCollegata", "aggiungiRubrica",
        "aggiungi1click",
        "alias1click", "aggiungiWhitelist"
    )

    /**
     * One nullable adapter serves every Long property: id, codiceRapporto, idContattoBeneficiario,
     * idBozzaCollegata and idOneClickCollegata.
     */
    private val longAdapter: r<Long?> = moshi.d(
        Long::class.javaObjectType, q.l,
        "id"
    )

    private val bozzaAdapter: r<Bozza?> = moshi.d(
        Bozza::class.java,
        q.l, "bozza"
    )

    private val inviatoAdapter: r<Inviato?> = moshi.d(
        Inviato::class.java,
        q.l, "inviato"
    )

    /**
     * This single adapter is shared by every String property, from rrn through alias1click.
     */
    private val stringAdapter: r<String> = moshi.d(
        String::class.java, q.l,
        "rrn"
    )

    /**
     * Shared by codiceIstituto and annoRrn.
     */
    private val integerAdapter: r<Int?> = moshi.d(
        Int::class.javaObjectType, q.l,
        "codiceIstituto"
    )

    /**
     * Shared by taglioRicarica, totaleValrenex, commissioniServizio and commissioniOperazione.
     */
    private val doubleAdapter: r<Double?> = moshi.d(
        Double::class.javaObjectType,
        q.l, "taglioRicarica"
    )

    private val condivisioneListAdapter: r<List<Condivisione>> = moshi.d(
        ca.i.a.d.b.b.f1(
            MutableList::class.java,
            Condivisione::class.java
        ), q.l,
        "condivisione"
    )

    /**
     * Shared by dataContabile, dataValuta and dataOraRisposta.
     */
    private val offsetDateTimeAdapter: r<OffsetDateTime?> = moshi.d(
        OffsetDateTime::class.java, q.l,
        "dataContabile"
    )

    private val booleanAdapter: r<Boolean?> = moshi.d(
        Boolean::class.javaObjectType, q.l,
        "aggiungiRubrica"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RicaricaCellulare)"

    /**
     * The constructor is resolved on the first parse and then reused. Concurrent first calls may
     * each look it up; the last store wins, and either result is an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RicaricaCellulare>? =
        null

    override fun a(reader: JsonReader): RicaricaCellulare {
        var id: Long? = null
        var bozza: Bozza? = null
        var inviato: Inviato? = null
        var rrn: String? = null
        var codiceIstituto: Int? = null
        var codiceUtente: String? = null
        var codiceRapporto: Long? = null
        var taglioRicarica: Double? = null
        var totaleValrenex: Double? = null
        var commissioniServizio: Double? = null
        var commissioniOperazione: Double? = null
        var condivisione: List<Condivisione>? = null
        var dataContabile: OffsetDateTime? = null
        var dataValuta: OffsetDateTime? = null
        var numeroCellulare: String? = null
        var idContattoBeneficiario: Long? = null
        var nomeBeneficiario: String? = null
        var statoRicarica: String? = null
        var nomeGestore: String? = null
        var codiceSia: String? = null
        var idBozzaCollegata: Long? = null
        var annoRrn: Int? = null
        var dataOraRisposta: OffsetDateTime? = null
        var divisa: String? = null
        var idOperazione: String? = null
        var idOneClickCollegata: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1click: Boolean? = null
        var alias1click: String? = null
        var aggiungiWhitelist: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // A name outside options yields -1. No local is assigned, and mask0 keeps all
                    // its bits.
                    reader.t()
                    reader.z()
                }

                0 -> {
                    id = longAdapter.a(reader)
                    // Options index n clears bit n, so the thirty names use bits 0–29 and bits 30
                    // and 31 always stay set. For example, a body holding only "id" and "rrn"
                    // leaves mask0 at 0xfffffff6 (-10).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // The bit is cleared on presence, not on a non-null value. A key sent as null
                    // therefore passes null to the constructor rather than the default.
                    bozza = bozzaAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    inviato = inviatoAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    rrn = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    codiceIstituto = integerAdapter.a(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    codiceUtente = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    codiceRapporto = longAdapter.a(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    taglioRicarica = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    totaleValrenex = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    commissioniServizio = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    commissioniOperazione = doubleAdapter.a(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    condivisione = condivisioneListAdapter.a(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    dataContabile = offsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    dataValuta = offsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    numeroCellulare = stringAdapter.a(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    idContattoBeneficiario = longAdapter.a(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    nomeBeneficiario = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    statoRicarica = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    nomeGestore = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    codiceSia = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    idBozzaCollegata = longAdapter.a(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    annoRrn = integerAdapter.a(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    dataOraRisposta = offsetDateTimeAdapter.a(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    divisa = stringAdapter.a(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    idOperazione = stringAdapter.a(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    idOneClickCollegata = longAdapter.a(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    aggiungiRubrica = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    aggiungi1click = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    alias1click = stringAdapter.a(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    aggiungiWhitelist = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
            }
        }
        reader.e()

        // Synthetic constructor that fills in defaults for the properties flagged in mask0
        val localConstructor = constructorRef ?: RicaricaCellulare::class.java
            .getDeclaredConstructor(
                Long::class.javaObjectType,
                Bozza::class.java,
                Inviato::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                List::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                b.c
            )
            .also {
                // The constructor is stored only after the lookup succeeds, so a failed lookup is
                // repeated on the next parse.
                constructorRef = it
            }
        // The argument order must follow the getDeclaredConstructor list above, which in turn
        // follows the options order. A mismatch shifts values into the wrong properties, or fails
        // when a type disagrees. The last two arguments are mask0 and null.
        return localConstructor.newInstance(
            id,
            bozza,
            inviato,
            rrn,
            codiceIstituto,
            codiceUtente,
            codiceRapporto,
            taglioRicarica,
            totaleValrenex,
            commissioniServizio,
            commissioniOperazione,
            condivisione,
            dataContabile,
            dataValuta,
            numeroCellulare,
            idContattoBeneficiario,
            nomeBeneficiario,
            statoRicarica,
            nomeGestore,
            codiceSia,
            idBozzaCollegata,
            annoRrn,
            dataOraRisposta,
            divisa,
            idOperazione,
            idOneClickCollegata,
            aggiungiRubrica,
            aggiungi1click,
            alias1click,
            aggiungiWhitelist,
            mask0,
            null
        )
    }

    override fun f(writer: z, value: RicaricaCellulare?) {
        // A null value throws before anything is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is passed to its adapter in options order, even when its value is null.
        // The output therefore carries the same thirty keys that a reads.
        writer.c()
        writer.h("id")
        longAdapter.f(writer, value.id)
        writer.h("bozza")
        bozzaAdapter.f(writer, value.bozza)
        writer.h("inviato")
        inviatoAdapter.f(writer, value.inviato)
        writer.h("rrn")
        stringAdapter.f(writer, value.rrn)
        writer.h("codiceIstituto")
        integerAdapter.f(writer, value.codiceIstituto)
        writer.h("codiceUtente")
        stringAdapter.f(writer, value.codiceUtente)
        writer.h("codiceRapporto")
        longAdapter.f(writer, value.codiceRapporto)
        writer.h("taglioRicarica")
        doubleAdapter.f(writer, value.taglioRicarica)
        writer.h("totaleValrenex")
        doubleAdapter.f(writer, value.totaleValrenex)
        writer.h("commissioniServizio")
        doubleAdapter.f(writer, value.commissioniServizio)
        writer.h("commissioniOperazione")
        doubleAdapter.f(writer, value.commissioniOperazione)
        writer.h("condivisione")
        condivisioneListAdapter.f(writer, value.condivisione)
        writer.h("dataContabile")
        offsetDateTimeAdapter.f(writer, value.dataContabile)
        writer.h("dataValuta")
        offsetDateTimeAdapter.f(writer, value.dataValuta)
        writer.h("numeroCellulare")
        stringAdapter.f(writer, value.numeroCellulare)
        writer.h("idContattoBeneficiario")
        longAdapter.f(writer, value.idContattoBeneficiario)
        writer.h("nomeBeneficiario")
        stringAdapter.f(writer, value.nomeBeneficiario)
        writer.h("statoRicarica")
        stringAdapter.f(writer, value.statoRicarica)
        writer.h("nomeGestore")
        stringAdapter.f(writer, value.nomeGestore)
        writer.h("codiceSia")
        stringAdapter.f(writer, value.codiceSia)
        writer.h("idBozzaCollegata")
        longAdapter.f(writer, value.idBozzaCollegata)
        writer.h("annoRrn")
        integerAdapter.f(writer, value.annoRrn)
        writer.h("dataOraRisposta")
        offsetDateTimeAdapter.f(writer, value.dataOraRisposta)
        writer.h("divisa")
        stringAdapter.f(writer, value.divisa)
        writer.h("idOperazione")
        stringAdapter.f(writer, value.idOperazione)
        writer.h("idOneClickCollegata")
        longAdapter.f(writer, value.idOneClickCollegata)
        writer.h("aggiungiRubrica")
        booleanAdapter.f(writer, value.aggiungiRubrica)
        writer.h("aggiungi1click")
        booleanAdapter.f(writer, value.aggiungi1click)
        // Writes "alias1click" with a lower-case c, the same spelling that a reads for this model.
        writer.h("alias1click")
        stringAdapter.f(writer, value.alias1click)
        writer.h("aggiungiWhitelist")
        booleanAdapter.f(writer, value.aggiungiWhitelist)
        writer.f()
    }

}
