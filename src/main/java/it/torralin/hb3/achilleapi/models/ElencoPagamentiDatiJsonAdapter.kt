/*
 * Converts ElencoPagamentiDati between JSON objects and instances using Moshi's streaming reader
 * and writer. The constructor resolves one delegate adapter per value type, and both directions
 * route each of the 26 properties through those adapters. Reading stores each recognised key in a
 * local variable and clears a matching bit in an Int mask. It then builds the object through a
 * cached, reflectively found constructor that also takes the mask, so properties missing from the
 * JSON take the class's default values. Writing emits all 26 keys in one fixed order, whatever
 * order they were read in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ElencoPagamentiDatiJsonAdapter(moshi: Moshi) : JsonAdapter<ElencoPagamentiDati>() {

    /**
     * Index i in this list is what selectName returns, and it must match when-branch i, mask bit i
     * and the i-th constructor parameter. Reordering or inserting a key means renumbering all four
     * together.
     */
    private val options = JsonReader.Options.of(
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
        "beneficiario",
    )

    /**
     * Adapters are resolved once here and shared by every property of the same type. A Moshi that
     * cannot supply one of these types, including OffsetDateTime and DettaglioPagamento, therefore
     * fails when this adapter is built rather than on the first parse. The trailing name only
     * labels errors.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "idProgressivo")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "canale")
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "codiceRapporto")
    private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataContabile")
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "uscite")
    private val dettaglioPagamentoAdapter = moshi.adapter<DettaglioPagamento?>(DettaglioPagamento::class.java, emptySet(), "dettaglio")

    /**
     * The constructor is looked up lazily and cached. Volatile makes a reference stored by one
     * thread visible to others, and two threads racing on the first parse just look up an
     * equivalent constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<ElencoPagamentiDati>? = null

    /**
     * Expects the reader at the start of a JSON object. Each local starts null, so an absent key
     * leaves its local null and its mask bit set.
     */
    override fun fromJson(reader: JsonReader): ElencoPagamentiDati {
        reader.beginObject()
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
        var dettaglio: DettaglioPagamento? = null
        var provenienzaMovimento: String? = null
        var codiceTransazione: String? = null
        var codiceFiscale: String? = null
        var dataInvio: OffsetDateTime? = null
        var progressivoDelegaInvio: Int? = null
        var progressivoInvio: Long? = null
        var beneficiario: String? = null
        // A cleared bit marks a field read from JSON; set bits make the constructor apply the default value.
        var mask: Int = -1

        while (reader.hasNext()) {
            // Returns the key's index, or -1 for an unknown key without consuming it, which is why
            // the -1 branch skips the name before skipping the value.
            val name = reader.selectName(options)
            when (name) {
                // Each literal is the complement of 1 shl index: -0x2 clears bit 0, and -0x21
                // clears bit 5 for codiceIstituto. Reading only idProgressivo and canale turns -1
                // into -2 and then -4, leaving bits 2 to 25 set so those 24 properties take
                // defaults. A key present with a value its adapter reads as null still clears its
                // bit, so that property becomes null rather than its default.
                0 -> { idProgressivo = intAdapter.fromJson(reader); mask = mask and -0x2 }
                1 -> { canale = stringAdapter.fromJson(reader); mask = mask and -0x3 }
                2 -> { identificativoPagamento = stringAdapter.fromJson(reader); mask = mask and -0x5 }
                3 -> { progressivoInserimento = stringAdapter.fromJson(reader); mask = mask and -0x9 }
                4 -> { codiceUtente = stringAdapter.fromJson(reader); mask = mask and -0x11 }
                5 -> { codiceIstituto = intAdapter.fromJson(reader); mask = mask and -0x21 }
                6 -> { codiceRapporto = longAdapter.fromJson(reader); mask = mask and -0x41 }
                7 -> { dataContabile = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x81 }
                8 -> { dataPrenotazione = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x101 }
                9 -> { dataScadenza = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x201 }
                10 -> { dataValuta = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x401 }
                11 -> { dataRicerca = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x801 }
                12 -> { stato = stringAdapter.fromJson(reader); mask = mask and -0x1001 }
                13 -> { uscite = doubleAdapter.fromJson(reader); mask = mask and -0x2001 }
                14 -> { usciteEuro = doubleAdapter.fromJson(reader); mask = mask and -0x4001 }
                15 -> { annoInserimento = intAdapter.fromJson(reader); mask = mask and -0x8001 }
                16 -> { tipo = stringAdapter.fromJson(reader); mask = mask and -0x10001 }
                17 -> { divisa = stringAdapter.fromJson(reader); mask = mask and -0x20001 }
                18 -> { dettaglio = dettaglioPagamentoAdapter.fromJson(reader); mask = mask and -0x40001 }
                19 -> { provenienzaMovimento = stringAdapter.fromJson(reader); mask = mask and -0x80001 }
                20 -> { codiceTransazione = stringAdapter.fromJson(reader); mask = mask and -0x100001 }
                21 -> { codiceFiscale = stringAdapter.fromJson(reader); mask = mask and -0x200001 }
                22 -> { dataInvio = offsetDateTimeAdapter.fromJson(reader); mask = mask and -0x400001 }
                23 -> { progressivoDelegaInvio = intAdapter.fromJson(reader); mask = mask and -0x800001 }
                24 -> { progressivoInvio = longAdapter.fromJson(reader); mask = mask and -0x1000001 }
                // Bit 25 is the highest bit used, so all 26 properties fit in one Int. A class
                // with more than 32 parameters would need another mask both here and in the
                // constructor signature.
                25 -> { beneficiario = stringAdapter.fromJson(reader); mask = mask and -0x2000001 }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Duplicate keys are not rejected: a later value overwrites the local, and its bit is
        // already clear.
        reader.endObject()

        // Reads the volatile field once per call.
        var localRef = constructorRef
        if (localRef == null) {
            // Looks up the constructor that takes the 26 property types in option order, then the
            // Int mask and the default-constructor marker. Kotlin gives classes with default
            // parameter values such a constructor, and it applies the default wherever a mask bit
            // is set. Boxed wrapper classes are required because the parameters are nullable.
            localRef = ElencoPagamentiDati::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, java.lang.Integer::class.java,
                java.lang.Long::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                String::class.java, java.lang.Double::class.java, java.lang.Double::class.java,
                java.lang.Integer::class.java, String::class.java, String::class.java,
                DettaglioPagamento::class.java, String::class.java, String::class.java,
                String::class.java, OffsetDateTime::class.java, java.lang.Integer::class.java,
                java.lang.Long::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Values whose mask bit is still set are ignored in favour of defaults. Reflection wraps
        // any exception thrown by the constructor in an InvocationTargetException.
        return localRef.newInstance(
            idProgressivo, canale, identificativoPagamento, progressivoInserimento, codiceUtente,
            codiceIstituto, codiceRapporto, dataContabile, dataPrenotazione, dataScadenza,
            dataValuta, dataRicerca, stato, uscite, usciteEuro, annoInserimento, tipo, divisa,
            dettaglio, provenienzaMovimento, codiceTransazione, codiceFiscale, dataInvio,
            progressivoDelegaInvio, progressivoInvio, beneficiario, mask, null
        )
    }

    /**
     * Writes all 26 keys in option order. A null property is still passed to its adapter, so
     * whether it appears as null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ElencoPagamentiDati?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idProgressivo"); intAdapter.toJson(writer, value.idProgressivo)
        writer.name("canale"); stringAdapter.toJson(writer, value.canale)
        writer.name("identificativoPagamento"); stringAdapter.toJson(writer, value.identificativoPagamento)
        writer.name("progressivoInserimento"); stringAdapter.toJson(writer, value.progressivoInserimento)
        writer.name("codiceUtente"); stringAdapter.toJson(writer, value.codiceUtente)
        writer.name("codiceIstituto"); intAdapter.toJson(writer, value.codiceIstituto)
        writer.name("codiceRapporto"); longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("dataContabile"); offsetDateTimeAdapter.toJson(writer, value.dataContabile)
        writer.name("dataPrenotazione"); offsetDateTimeAdapter.toJson(writer, value.dataPrenotazione)
        writer.name("dataScadenza"); offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
        writer.name("dataValuta"); offsetDateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("dataRicerca"); offsetDateTimeAdapter.toJson(writer, value.dataRicerca)
        writer.name("stato"); stringAdapter.toJson(writer, value.stato)
        writer.name("uscite"); doubleAdapter.toJson(writer, value.uscite)
        writer.name("usciteEuro"); doubleAdapter.toJson(writer, value.usciteEuro)
        writer.name("annoInserimento"); intAdapter.toJson(writer, value.annoInserimento)
        writer.name("tipo"); stringAdapter.toJson(writer, value.tipo)
        writer.name("divisa"); stringAdapter.toJson(writer, value.divisa)
        writer.name("dettaglio"); dettaglioPagamentoAdapter.toJson(writer, value.dettaglio)
        writer.name("provenienzaMovimento"); stringAdapter.toJson(writer, value.provenienzaMovimento)
        writer.name("codiceTransazione"); stringAdapter.toJson(writer, value.codiceTransazione)
        writer.name("codiceFiscale"); stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("dataInvio"); offsetDateTimeAdapter.toJson(writer, value.dataInvio)
        writer.name("progressivoDelegaInvio"); intAdapter.toJson(writer, value.progressivoDelegaInvio)
        writer.name("progressivoInvio"); longAdapter.toJson(writer, value.progressivoInvio)
        writer.name("beneficiario"); stringAdapter.toJson(writer, value.beneficiario)
        writer.endObject()
    }

    /**
     * Identifies the adapter and its target type when printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ElencoPagamentiDati)"
}
