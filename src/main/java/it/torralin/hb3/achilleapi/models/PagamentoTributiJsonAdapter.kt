/*
 * Converts PagamentoTributi, a record of 36 properties, to and from a flat JSON object. fromJson
 * walks the object once and maps each key to an index through the options table. It decodes the
 * value with one of three shared delegate adapters (String, OffsetDateTime or Double) and clears
 * the matching bit in one of two masks. It then calls the class's synthetic default-arguments
 * constructor by reflection, passing the 36 values, both masks and a null marker; the constructor
 * is looked up once and cached. toJson writes all 36 keys in the same order as the table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class PagamentoTributiJsonAdapter(moshi: Moshi) : JsonAdapter<PagamentoTributi>() {

    /**
     * Order carries meaning here. A name's position is the index selectName returns, and its bit
     * number in mask0 (positions 0 to 31) or in mask1 (positions 32 to 35). It is also its
     * parameter position in both the constructor lookup and the newInstance call. Adding or
     * reordering a key means changing all of these together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("beneficiario", "bic", "causale", "categoria", "cinComplessivoFreccia", "cinImportoFreccia", "cinIntermedioFreccia", "codEsenzioneFreccia", "codFiscaleF", "codFiscaleG", "idFreccia", "codPagamento", "codRiferimento", "codSia", "cognome", "dataNascita", "dataPagamento", "cro", "nomeDitta", "descrizione", "descrizioneEstesa", "descrizioneScaduto", "guid", "iban", "importo", "nome", "scadenza", "tipoDebitore", "tipoPagamento", "terminePrimo", "termineUltimo", "urlScaduto", "f24", "luogoNascita", "provinciaNascita", "sesso")

    /**
     * One String adapter serves all 30 String properties; the property name passed only labels
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "beneficiario")

    /**
     * Moshi has no built-in java.time adapters, so this needs one registered on the Moshi instance
     * passed in, or construction of this adapter fails. It serves all five date properties.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataNascita")

    /**
     * The boxed Double, used only for importo, matches the nullable Double constructor parameter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    @Volatile
    private var constructorRef: Constructor<PagamentoTributi>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PagamentoTributi {
        // Each local holds the decoded value or null; a key missing from the JSON leaves its local
        // null and its mask bit set.
        var beneficiario: String? = null
        var bic: String? = null
        var causale: String? = null
        var categoria: String? = null
        var cinComplessivoFreccia: String? = null
        var cinImportoFreccia: String? = null
        var cinIntermedioFreccia: String? = null
        var codEsenzioneFreccia: String? = null
        var codFiscaleF: String? = null
        var codFiscaleG: String? = null
        var idFreccia: String? = null
        var codPagamento: String? = null
        var codRiferimento: String? = null
        var codSia: String? = null
        var cognome: String? = null
        var dataNascita: OffsetDateTime? = null
        var dataPagamento: OffsetDateTime? = null
        var cro: String? = null
        var nomeDitta: String? = null
        var descrizione: String? = null
        var descrizioneEstesa: String? = null
        var descrizioneScaduto: String? = null
        var guid: String? = null
        var iban: String? = null
        var importo: Double? = null
        var nome: String? = null
        var scadenza: OffsetDateTime? = null
        var tipoDebitore: String? = null
        var tipoPagamento: String? = null
        var terminePrimo: OffsetDateTime? = null
        var termineUltimo: OffsetDateTime? = null
        var urlScaduto: String? = null
        var f24: String? = null
        var luogoNascita: String? = null
        var provinciaNascita: String? = null
        var sesso: String? = null
        // Bits 0 to 31 track keys 0 to 31. A set bit tells the constructor to use the declared
        // default, and a cleared bit tells it to take the passed value. Starting at -1 sets all of
        // them.
        var mask0 = -1
        // Only bits 0 to 3 are ever cleared, for f24, luogoNascita, provinciaNascita and sesso;
        // the higher bits stay set.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. selectName compares the name against the prepared
            // table and returns its position, or -1 when it is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must come first because an unmatched selectName leaves the name
                    // unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    beneficiario = stringAdapter.fromJson(reader)
                    // Each mask constant is the inverse of (1 shl index); index 0 gives
                    // 0xfffffffe. That hex literal exceeds the Int range, so it is a Long, and
                    // toInt() narrows it to the negative Int with the same bits.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    causale = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    categoria = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cinComplessivoFreccia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cinImportoFreccia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    cinIntermedioFreccia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    codEsenzioneFreccia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    codFiscaleF = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    codFiscaleG = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    idFreccia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    codPagamento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    codRiferimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    codSia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    cognome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // Index 15 clears bit 15: 0xffff7fff is the inverse of (1 shl 15).
                    dataNascita = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    dataPagamento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    cro = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    nomeDitta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    descrizioneEstesa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    descrizioneScaduto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    guid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    // Index 24 clears bit 24 with 0xfeffffff. A repeated importo key overwrites
                    // the earlier value.
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    nome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    scadenza = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    tipoDebitore = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    tipoPagamento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    terminePrimo = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    termineUltimo = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    urlScaduto = stringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so the inverse of (1 shl 31) is 0x7fffffff. That
                    // value already fits in an Int and needs no toInt(). Example: a body holding
                    // only urlScaduto ends with mask0 = 0x7fffffff.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    f24 = stringAdapter.fromJson(reader)
                    // From index 32 on, numbering restarts at bit 0 of mask1: f24 clears bit 0,
                    // and sesso at index 35 clears bit 3.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    luogoNascita = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    provinciaNascita = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    sesso = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        // The whole object is consumed before anything is constructed, so a parse error never
        // yields a partly filled PagamentoTributi.
        reader.endObject()
        @Suppress("DEPRECATION")
        var localConstructorRef = this.constructorRef
        // The lookup happens only on the first decode; concurrent first calls just repeat it and
        // store equivalent constructors.
        if (localConstructorRef == null) {
            // The parameter types list the 36 properties in declaration order, then one Int per
            // mask, then DefaultConstructorMarker. That is the signature Kotlin gives the
            // default-arguments constructor of a class with 36 parameters. Any mismatch throws
            // NoSuchMethodException here.
            localConstructorRef =
                PagamentoTributi::class.java.getDeclaredConstructor(*arrayOf(String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        String::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java))
            this.constructorRef = localConstructorRef
        }
        // Values follow the same order as the parameter types above, then mask0, mask1 and null
        // for the marker. Example: a body with only importo and sesso passes mask0 = 0xfeffffff
        // and mask1 = 0xfffffff7, so the other 34 properties take their defaults.
        return localConstructorRef!!.newInstance(beneficiario,
                bic,
                causale,
                categoria,
                cinComplessivoFreccia,
            cinImportoFreccia,
                cinIntermedioFreccia,
                codEsenzioneFreccia,
                codFiscaleF,
                codFiscaleG,
                idFreccia,
                codPagamento,
                codRiferimento,
            codSia,
                cognome,
                dataNascita,
                dataPagamento,
            cro,
            nomeDitta,
                descrizione,
                descrizioneEstesa,
                descrizioneScaduto,
            guid,
                iban,
                importo,
                nome,
                scadenza,
            tipoDebitore,
            tipoPagamento,
            terminePrimo,
            termineUltimo,
            urlScaduto,
                f24,
                luogoNascita,
                provinciaNascita,
                sesso,
                mask0,
                mask1,
            null)
    }

    override fun toJson(writer: JsonWriter, value: PagamentoTributi?) {
        // A null PagamentoTributi is rejected rather than written as JSON null; callers that need
        // null support use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order of the options table, so output order is fixed whatever
        // order the input had.
        writer.beginObject()
        writer.name("beneficiario")
        stringAdapter.toJson(writer, value.beneficiario)
        writer.name("bic")
        stringAdapter.toJson(writer, value.bic)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("categoria")
        stringAdapter.toJson(writer, value.categoria)
        writer.name("cinComplessivoFreccia")
        stringAdapter.toJson(writer, value.cinComplessivoFreccia)
        writer.name("cinImportoFreccia")
        stringAdapter.toJson(writer, value.cinImportoFreccia)
        writer.name("cinIntermedioFreccia")
        stringAdapter.toJson(writer, value.cinIntermedioFreccia)
        writer.name("codEsenzioneFreccia")
        stringAdapter.toJson(writer, value.codEsenzioneFreccia)
        writer.name("codFiscaleF")
        stringAdapter.toJson(writer, value.codFiscaleF)
        writer.name("codFiscaleG")
        stringAdapter.toJson(writer, value.codFiscaleG)
        writer.name("idFreccia")
        stringAdapter.toJson(writer, value.idFreccia)
        writer.name("codPagamento")
        stringAdapter.toJson(writer, value.codPagamento)
        writer.name("codRiferimento")
        stringAdapter.toJson(writer, value.codRiferimento)
        writer.name("codSia")
        stringAdapter.toJson(writer, value.codSia)
        writer.name("cognome")
        stringAdapter.toJson(writer, value.cognome)
        writer.name("dataNascita")
        offsetDateTimeAdapter.toJson(writer, value.dataNascita)
        writer.name("dataPagamento")
        offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
        writer.name("cro")
        stringAdapter.toJson(writer, value.cro)
        writer.name("nomeDitta")
        stringAdapter.toJson(writer, value.nomeDitta)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("descrizioneEstesa")
        stringAdapter.toJson(writer, value.descrizioneEstesa)
        writer.name("descrizioneScaduto")
        stringAdapter.toJson(writer, value.descrizioneScaduto)
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("scadenza")
        offsetDateTimeAdapter.toJson(writer, value.scadenza)
        writer.name("tipoDebitore")
        stringAdapter.toJson(writer, value.tipoDebitore)
        writer.name("tipoPagamento")
        stringAdapter.toJson(writer, value.tipoPagamento)
        writer.name("terminePrimo")
        offsetDateTimeAdapter.toJson(writer, value.terminePrimo)
        writer.name("termineUltimo")
        offsetDateTimeAdapter.toJson(writer, value.termineUltimo)
        writer.name("urlScaduto")
        stringAdapter.toJson(writer, value.urlScaduto)
        writer.name("f24")
        stringAdapter.toJson(writer, value.f24)
        writer.name("luogoNascita")
        stringAdapter.toJson(writer, value.luogoNascita)
        writer.name("provinciaNascita")
        stringAdapter.toJson(writer, value.provinciaNascita)
        writer.name("sesso")
        stringAdapter.toJson(writer, value.sesso)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PagamentoTributi)"
    }
}
