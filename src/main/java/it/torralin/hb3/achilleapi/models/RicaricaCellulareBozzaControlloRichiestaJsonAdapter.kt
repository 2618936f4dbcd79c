package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import f7.s.q
import java.lang.reflect.Constructor

/**
 * Reads and writes RicaricaCellulareBozzaControlloRichiesta. The four properties at options
 * indexes 0–3 are required. The other ten may be absent, and then they take their constructor
 * defaults.
 */
class RicaricaCellulareBozzaControlloRichiestaJsonAdapter(moshi: c0) :
    r<RicaricaCellulareBozzaControlloRichiesta>() {
    /**
     * A name's position here is both the index matched in the when branches of a and the bit
     * cleared in mask0. Reordering or inserting a name must be mirrored in both places. The JSON
     * key "aggiungi1click" has a lower-case c, while the property is aggiungi1Click.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "taglioRicarica",
        "numeroCellulare",
        "codiceSia",
        "id",
        "condivisione",
        "idContattoBeneficiario",
        "nomeBeneficiario",
        "idBozzaCollegata",
        "idOneClickCollegata",
        "aggiungiRubrica",
        "aggiungi1click",
        "alias1Click",
        "aggiungiWhitelist",
    )
    private val longAdapter: r<Long> = moshi.d(
        Long::class.javaPrimitiveType, q.l,
        "codiceRapporto"
    )

    private val doubleAdapter: r<Double> = moshi.d(
        Double::class.javaPrimitiveType,
        q.l, "taglioRicarica"
    )

    private val stringAdapter: r<String> = moshi.d(
        String::class.java, q.l, "numeroCellulare"
    )

    private val nullableLongAdapter: r<Long?> = moshi.d(
        Long::class.javaObjectType, q.l,
        "id"
    )

    private val condivisioneListAdapter: r<List<Condivisione>> = moshi.d(
        ca.i.a.d.b.b.f1(
            MutableList::class.java,
            Condivisione::class.java
        ), q.l, "condivisione"
    )

    private val nomeAdapter: r<String?> = moshi.d(
        String::class.java, q.l, "nomeBeneficiario"
    )

    private val booleanAdapter: r<Boolean?> = moshi.d(
        Boolean::class.javaObjectType, q.l,
        "aggiungiRubrica"
    )

    /**
     * The capacity of 62 is the exact length of the result: 21 characters for the prefix, 40 for
     * the type name, and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(62) { append("GeneratedJsonAdapter(").append("RicaricaCellulareBozzaControlloRichiesta").append(')') }

    /**
     * The constructor is resolved on the first parse and then reused. Two concurrent first calls
     * may each look it up; whichever stores last wins, and either one is an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RicaricaCellulareBozzaControlloRichiesta>? = null

    override fun a(reader: JsonReader): RicaricaCellulareBozzaControlloRichiesta {
        var codiceRapporto: Long? = null
        var taglioRicarica: Double? = null
        var numeroCellulare: String? = null
        var codiceSia: String? = null
        var id: Long? = null
        var condivisione: List<Condivisione>? = null
        var idContattoBeneficiario: Long? = null
        var nomeBeneficiario: String? = null
        var idBozzaCollegata: Long? = null
        var idOneClickCollegata: Long? = null
        var aggiungiRubrica: Boolean? = null
        var aggiungi1Click: Boolean? = null
        var alias1Click: String? = null
        var aggiungiWhitelist: Boolean? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.c()
        while (reader.g()) {
            when (reader.r(options)) {
                -1 -> {
                    // A name outside options yields -1. Nothing is assigned, and mask0 keeps all
                    // its bits.
                    reader.t()
                    reader.z()
                }

                // A present key whose value reads as null fails here, inside the loop. An absent
                // key is only caught later, when the constructor arguments are built.
                0 -> codiceRapporto = longAdapter.a(reader)
                    ?: throw b.n(
                        "codiceRapporto",
                        "codiceRapporto", reader
                    )

                1 -> taglioRicarica = doubleAdapter.a(reader)
                    ?: throw b.n(
                        "taglioRicarica",
                        "taglioRicarica",
                        reader
                    )

                2 -> numeroCellulare = stringAdapter.a(reader)
                    ?: throw b.n(
                        "numeroCellulare",
                        "numeroCellulare",
                        reader
                    )

                3 -> codiceSia = stringAdapter.a(reader)
                    ?: throw b.n(
                        "codiceSia",
                        "codiceSia", reader
                    )

                4 -> {
                    id = nullableLongAdapter.a(reader)
                    // The bit is cleared when the key is present, whatever its value. So an
                    // explicit null reaches the constructor as null instead of being replaced by
                    // the default. Index 4 clears bit 4: -1 and 0xffffffef gives 0xffffffef.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    condivisione = condivisioneListAdapter.a(reader)
                    // For example, if only id and condivisione appear, mask0 ends as 0xffffffcf
                    // (-49). Bits 0–3 are never cleared, because those four properties are always
                    // passed explicitly.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    idContattoBeneficiario = nullableLongAdapter.a(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    nomeBeneficiario = nomeAdapter.a(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    idBozzaCollegata = nullableLongAdapter
                        .a(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    idOneClickCollegata = nullableLongAdapter
                        .a(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    aggiungiRubrica = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    aggiungi1Click = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    alias1Click = nomeAdapter.a(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    aggiungiWhitelist = booleanAdapter.a(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.e()

        // Synthetic constructor that fills in defaults for the properties flagged in mask0
        val localConstructor: Constructor<RicaricaCellulareBozzaControlloRichiesta> =
            constructorRef
                ?: RicaricaCellulareBozzaControlloRichiesta::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    List::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    b.c
                ).also {
                    // The constructor is stored only after a successful lookup, so a failed lookup
                    // is retried on the next parse.
                    constructorRef = it
                }
        // The argument order must match the getDeclaredConstructor parameter list and the options
        // order. The four required values throw here when their keys never appeared, so that
        // failure comes only after the read loop has finished.
        val result = localConstructor.newInstance(
            codiceRapporto ?: throw b.g(
                "codiceRapporto",
                "codiceRapporto", reader
            ),
            taglioRicarica ?: throw b.g("taglioRicarica", "taglioRicarica", reader),
            numeroCellulare ?: throw b.g("numeroCellulare", "numeroCellulare", reader),
            codiceSia ?: throw b.g("codiceSia", "codiceSia", reader),
            id,
            condivisione,
            idContattoBeneficiario,
            nomeBeneficiario,
            idBozzaCollegata,
            idOneClickCollegata,
            aggiungiRubrica,
            aggiungi1Click,
            alias1Click,
            aggiungiWhitelist,
            mask0,
            null
        )
        return result
    }

    override fun f(
        writer: z,
        value: RicaricaCellulareBozzaControlloRichiesta?,
    ) {
        // A null value throws before anything is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.h("codiceRapporto")
        ca.b.a.a.a.T0(
            value.codiceRapporto, longAdapter,
            writer,
            "taglioRicarica"
        )
        ca.b.a.a.a.R0(
            value.taglioRicarica, doubleAdapter,
            writer,
            "numeroCellulare"
        )
        stringAdapter.f(writer, value.numeroCellulare)
        writer.h("codiceSia")
        stringAdapter.f(writer, value.codiceSia)
        writer.h("id")
        nullableLongAdapter.f(writer, value.id)
        writer.h("condivisione")
        condivisioneListAdapter.f(writer, value.condivisione)
        writer.h("idContattoBeneficiario")
        nullableLongAdapter.f(
            writer,
            value.idContattoBeneficiario
        )
        writer.h("nomeBeneficiario")
        nomeAdapter.f(writer, value.nomeBeneficiario)
        writer.h("idBozzaCollegata")
        nullableLongAdapter.f(writer, value.idBozzaCollegata)
        writer.h("idOneClickCollegata")
        nullableLongAdapter.f(
            writer,
            value.idOneClickCollegata
        )
        writer.h("aggiungiRubrica")
        booleanAdapter.f(writer, value.aggiungiRubrica)
        // Writes the lower-case key "aggiungi1click" so the output matches the name a reads.
        writer.h("aggiungi1click")
        booleanAdapter.f(writer, value.aggiungi1Click)
        writer.h("alias1Click")
        nomeAdapter.f(writer, value.alias1Click)
        writer.h("aggiungiWhitelist")
        booleanAdapter.f(
            writer,
            value.aggiungiWhitelist
        )
        writer.f()
    }

}
