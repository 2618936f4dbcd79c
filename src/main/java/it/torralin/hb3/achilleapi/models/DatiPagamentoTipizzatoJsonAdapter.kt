/*
 * Maps the JSON form of DatiPagamentoTipizzato to and from objects through Moshi, using one
 * delegate adapter per field type. fromJson walks the object's keys, matches each against the
 * options table, and decodes the value with the delegate for that field's type. Each key it sees
 * clears one bit in a mask. The mask then goes to a reflectively found constructor, which fills in
 * defaults for every key that never appeared. toJson writes all 26 properties back under the same
 * names, in the same order as the options table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DatiPagamentoTipizzatoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatiPagamentoTipizzato>() {

    /**
     * The position of each name here is the index selectName returns. It is also the when branch
     * in fromJson and the mask bit that branch clears, so reordering or inserting a name means
     * renumbering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idProgressivo",
        "canale",
        "identificativoPagamento",
        "progressivoInserimento",
        "codiceUtente",
        "codiceIstituto",
        "codiceRapporto",
        "dataContabile",
        "dataPrenotazione",
        "dataScadenza",
        "dataValuta",
        "dataRicerca",
        "stato",
        "uscite",
        "usciteEuro",
        "annoInserimento",
        "tipo",
        "divisa",
        "dettaglio",
        "provenienzaMovimento",
        "codiceTransazione",
        "codiceFiscale",
        "dataInvio",
        "progressivoDelegaInvio",
        "progressivoInvio",
        "beneficiario"
    )

    /**
     * One delegate serves every Int? field (idProgressivo, codiceIstituto, annoInserimento,
     * progressivoDelegaInvio), so the field name passed here is simply the first of them; the same
     * holds for the other shared delegates below.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "idProgressivo"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "canale"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "codiceRapporto"
    )

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi instance given to this class
     * must have one registered, otherwise this lookup fails while the adapter is being
     * constructed.
     */
    private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "dataContabile"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "uscite"
    )

    /**
     * Nested detail objects are decoded and encoded by whatever adapter Moshi provides for
     * DettaglioPagamentoTipizzato.
     */
    private val dettaglioAdapter: JsonAdapter<DettaglioPagamentoTipizzato?> = moshi.adapter(
        DettaglioPagamentoTipizzato::class.java,
        emptySet(),
        "dettaglio"
    )

    @Volatile
    private var cachedConstructor: Constructor<DatiPagamentoTipizzato>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiPagamentoTipizzato)"

    /**
     * Fields start as null and stay null unless their key appears; whether an absent field ends up
     * null or some other default is decided by the constructor through the mask, not here.
     */
    override fun fromJson(reader: JsonReader): DatiPagamentoTipizzato {
        var idProgressivo: Int? = null
        var canale: String? = null
        var identificativoPagamento: String? = null
        var progressivoInserimento: String? = null
        var codiceUtente: String? = null
        var codiceIstituto: Int? = null
        var codiceRapporto: Long? = null
        var dataContabile: OffsetDateTime? = null
        var dataPrenotazione: OffsetDateTime? = null
        var dataScadenza: OffsetDateTime? = null
        var dataValuta: OffsetDateTime? = null
        var dataRicerca: OffsetDateTime? = null
        var stato: String? = null
        var uscite: Double? = null
        var usciteEuro: Double? = null
        var annoInserimento: Int? = null
        var tipo: String? = null
        var divisa: String? = null
        var dettaglio: DettaglioPagamentoTipizzato? = null
        var provenienzaMovimento: String? = null
        var codiceTransazione: String? = null
        var codiceFiscale: String? = null
        var dataInvio: OffsetDateTime? = null
        var progressivoDelegaInvio: Int? = null
        var progressivoInvio: Long? = null
        var beneficiario: String? = null
        // All bits start set, meaning "use the default"; each key read clears its bit. Example: an
        // object with only canale and uscite clears bits 1 and 13, giving 0xffffdffd, so only
        // those two take JSON values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared options and returns its index,
            // or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // A failed selectName leaves the key unconsumed, so the name and its value
                    // must both be skipped before the next key can be read; unknown keys are thus
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of its default; a repeated key overwrites the earlier value.
                    idProgressivo = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    canale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    identificativoPagamento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    progressivoInserimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    codiceUtente = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    codiceIstituto = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dataContabile = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    dataPrenotazione = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    dataScadenza = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    dataValuta = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    dataRicerca = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    uscite = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    usciteEuro = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    annoInserimento = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    tipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    dettaglio = dettaglioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    provenienzaMovimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    codiceTransazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    codiceFiscale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    dataInvio = dateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    progressivoDelegaInvio = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    progressivoInvio = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    beneficiario = stringAdapter.fromJson(reader)
                    // Bit 25 is the highest one used, since all 26 fields fit in the single int
                    // mask0.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for
        // whatever reads next.
        reader.endObject()

        // The looked-up signature is the 26 property types in declaration order, followed by the
        // int mask and the DefaultConstructorMarker type; this list must match both the
        // constructor and the argument order of newInstance below.
        val localConstructor: Constructor<DatiPagamentoTipizzato> =
            cachedConstructor ?: DatiPagamentoTipizzato::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                DettaglioPagamentoTipizzato::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // Storing happens only after a successful lookup, so a failing lookup is retried
                // on the next call.
                cachedConstructor = it
            }

        // The trailing null fills the marker slot. The mask tells the constructor which arguments
        // to replace with defaults, so positions here must line up exactly with bit numbers and
        // with the options table. Exceptions the constructor throws arrive wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            idProgressivo,
            canale,
            identificativoPagamento,
            progressivoInserimento,
            codiceUtente,
            codiceIstituto,
            codiceRapporto,
            dataContabile,
            dataPrenotazione,
            dataScadenza,
            dataValuta,
            dataRicerca,
            stato,
            uscite,
            usciteEuro,
            annoInserimento,
            tipo,
            divisa,
            dettaglio,
            provenienzaMovimento,
            codiceTransazione,
            codiceFiscale,
            dataInvio,
            progressivoDelegaInvio,
            progressivoInvio,
            beneficiario,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    /**
     * A null top-level value is refused outright; callers that need null output must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: DatiPagamentoTipizzato?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still handed to their delegates; whether the name and a null are
        // emitted then depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("idProgressivo")
        intAdapter.toJson(writer, value.idProgressivo)

        writer.name("canale")
        stringAdapter.toJson(writer, value.canale)

        writer.name("identificativoPagamento")
        stringAdapter.toJson(writer, value.identificativoPagamento)

        writer.name("progressivoInserimento")
        stringAdapter.toJson(writer, value.progressivoInserimento)

        writer.name("codiceUtente")
        stringAdapter.toJson(writer, value.codiceUtente)

        writer.name("codiceIstituto")
        intAdapter.toJson(writer, value.codiceIstituto)

        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)

        writer.name("dataContabile")
        dateTimeAdapter.toJson(writer, value.dataContabile)

        writer.name("dataPrenotazione")
        dateTimeAdapter.toJson(writer, value.dataPrenotazione)

        writer.name("dataScadenza")
        dateTimeAdapter.toJson(writer, value.dataScadenza)

        writer.name("dataValuta")
        dateTimeAdapter.toJson(writer, value.dataValuta)

        writer.name("dataRicerca")
        dateTimeAdapter.toJson(writer, value.dataRicerca)

        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)

        writer.name("uscite")
        doubleAdapter.toJson(writer, value.uscite)

        writer.name("usciteEuro")
        doubleAdapter.toJson(writer, value.usciteEuro)

        writer.name("annoInserimento")
        intAdapter.toJson(writer, value.annoInserimento)

        writer.name("tipo")
        stringAdapter.toJson(writer, value.tipo)

        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)

        writer.name("dettaglio")
        dettaglioAdapter.toJson(writer, value.dettaglio)

        writer.name("provenienzaMovimento")
        stringAdapter.toJson(writer, value.provenienzaMovimento)

        writer.name("codiceTransazione")
        stringAdapter.toJson(writer, value.codiceTransazione)

        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)

        writer.name("dataInvio")
        dateTimeAdapter.toJson(writer, value.dataInvio)

        writer.name("progressivoDelegaInvio")
        intAdapter.toJson(writer, value.progressivoDelegaInvio)

        writer.name("progressivoInvio")
        longAdapter.toJson(writer, value.progressivoInvio)

        writer.name("beneficiario")
        stringAdapter.toJson(writer, value.beneficiario)

        writer.endObject()
    }
}
