/*
 * Converts RicaricaCellulare to and from JSON objects with Moshi, where all 30 properties are
 * optional. fromJson reads each recognised key through a shared per-type adapter into a local
 * variable and clears one mask bit per key found. It then builds the object through a reflective
 * constructor that applies the class's defaults for every property whose bit is still set. The
 * reflective constructor is looked up once and cached. toJson writes every property under a fixed
 * key in the same order as the key table. Nested types such as Bozza, Inviato, Condivisione and
 * OffsetDateTime are handled by whatever adapters the given Moshi instance supplies.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import kotlin.collections.emptySet
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RicaricaCellulareJsonAdapter(moshi: Moshi) :
    JsonAdapter<RicaricaCellulare>() {
    /**
     * There are 30 keys with indices 0 to 29. Each index is both the when branch in fromJson and
     * the mask bit it clears. Example: "rrn" is index 3 and clears bit 3 with 0xfffffff7.
     * Reordering names changes both mappings at once.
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
     * Boxed Long adapter shared by id, codiceRapporto, idContattoBeneficiario, idBozzaCollegata
     * and idOneClickCollegata. A JSON null is stored as null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "id"
    )

    /**
     * Bozza and Inviato are converted by whatever adapters Moshi resolves for those classes. This
     * class only stores what they return.
     */
    private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(
        Bozza::class.java,
        emptySet(), "bozza"
    )

    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(
        Inviato::class.java,
        emptySet(), "inviato"
    )

    /**
     * Shared by every String property in this class. fromJson stores its results without any null
     * check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "rrn"
    )

    /**
     * Boxed Int adapter shared by codiceIstituto and annoRrn.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "codiceIstituto"
    )

    /**
     * Shared by taglioRicarica, totaleValrenex, commissioniServizio and commissioniOperazione.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "taglioRicarica"
    )

    /**
     * Reads condivisione as a list of Condivisione, using Moshi's adapter for that parameterized
     * list type.
     */
    private val condivisioneListAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            MutableList::class.java,
            Condivisione::class.java
        ), emptySet(),
        "condivisione"
    )

    /**
     * Shared by dataContabile, dataValuta and dataOraRisposta. The Moshi instance passed in must
     * be able to supply an OffsetDateTime adapter. Otherwise constructing this class fails, before
     * any JSON is read.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java, emptySet(),
        "dataContabile"
    )

    /**
     * Boxed Boolean adapter shared by aggiungiRubrica, aggiungi1click and aggiungiWhitelist.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "aggiungiRubrica"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RicaricaCellulare)"

    /**
     * Cache for the reflective constructor used in fromJson. Volatile makes a stored value visible
     * across threads. Concurrent first calls may each do the lookup; the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<RicaricaCellulare>? =
        null

    override fun fromJson(reader: JsonReader): RicaricaCellulare {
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
        // There are only 30 properties, so bits 30 and 31 of mask0 are never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips both the unknown name and its full value, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value is JSON null. An explicit null then
                    // reaches the constructor instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bozza = bozzaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    // The string adapter's result is stored unchecked, so "rrn": null yields a
                    // null rrn with bit 3 cleared.
                    rrn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    codiceIstituto = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    codiceUtente = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    taglioRicarica = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    totaleValrenex = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    commissioniServizio = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    commissioniOperazione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // Index 11 clears bit 11 (0xfffff7ff); the list is stored as the delegate
                    // adapter returns it.
                    condivisione = condivisioneListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    // OffsetDateTime values are parsed by the delegate adapter; this method only
                    // stores the result.
                    dataContabile = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    dataValuta = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    numeroCellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    idContattoBeneficiario = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    nomeBeneficiario = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    statoRicarica = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    nomeGestore = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    codiceSia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    idBozzaCollegata = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    // annoRrn is index 21, so it clears bit 21 (0xffdfffff).
                    annoRrn = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    dataOraRisposta = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    idOperazione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    idOneClickCollegata = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    aggiungiRubrica = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    aggiungi1click = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    alias1click = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    aggiungiWhitelist = booleanAdapter.fromJson(reader)
                    // This is the last option and the highest bit cleared, bit 29 (0xdfffffff).
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
            }
        }
        // Consumes the closing brace after all keys have been read or skipped.
        reader.endObject()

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
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also {
                // Caches the constructor matching the parameter list above: the 30 property types
                // in declaration order, then the mask int and the marker. A mismatch makes the
                // lookup throw.
                constructorRef = it
            }
        // No property is checked for presence here. An empty JSON object {} leaves mask0 = -1, so
        // every property takes the constructor's default. JSON with only "id" gives mask0 =
        // 0xfffffffe, so only id is taken from the input.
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

    override fun toJson(writer: JsonWriter, value: RicaricaCellulare?) {
        // This adapter does not accept a null root value. Nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 30 keys are written in the same order as options. Null values pass through the
        // shared adapters, and the writer's serializeNulls setting decides whether they appear.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("bozza")
        bozzaAdapter.toJson(writer, value.bozza)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.name("rrn")
        stringAdapter.toJson(writer, value.rrn)
        writer.name("codiceIstituto")
        integerAdapter.toJson(writer, value.codiceIstituto)
        writer.name("codiceUtente")
        stringAdapter.toJson(writer, value.codiceUtente)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("taglioRicarica")
        doubleAdapter.toJson(writer, value.taglioRicarica)
        writer.name("totaleValrenex")
        doubleAdapter.toJson(writer, value.totaleValrenex)
        writer.name("commissioniServizio")
        doubleAdapter.toJson(writer, value.commissioniServizio)
        writer.name("commissioniOperazione")
        doubleAdapter.toJson(writer, value.commissioniOperazione)
        writer.name("condivisione")
        condivisioneListAdapter.toJson(writer, value.condivisione)
        writer.name("dataContabile")
        // The same OffsetDateTime adapter writes all three date properties, so their output format
        // is whatever that adapter produces.
        offsetDateTimeAdapter.toJson(writer, value.dataContabile)
        writer.name("dataValuta")
        offsetDateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("numeroCellulare")
        stringAdapter.toJson(writer, value.numeroCellulare)
        writer.name("idContattoBeneficiario")
        longAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.name("nomeBeneficiario")
        stringAdapter.toJson(writer, value.nomeBeneficiario)
        writer.name("statoRicarica")
        stringAdapter.toJson(writer, value.statoRicarica)
        writer.name("nomeGestore")
        stringAdapter.toJson(writer, value.nomeGestore)
        writer.name("codiceSia")
        stringAdapter.toJson(writer, value.codiceSia)
        writer.name("idBozzaCollegata")
        longAdapter.toJson(writer, value.idBozzaCollegata)
        writer.name("annoRrn")
        integerAdapter.toJson(writer, value.annoRrn)
        writer.name("dataOraRisposta")
        offsetDateTimeAdapter.toJson(writer, value.dataOraRisposta)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.name("idOperazione")
        stringAdapter.toJson(writer, value.idOperazione)
        writer.name("idOneClickCollegata")
        longAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("aggiungiRubrica")
        booleanAdapter.toJson(writer, value.aggiungiRubrica)
        writer.name("aggiungi1click")
        booleanAdapter.toJson(writer, value.aggiungi1click)
        writer.name("alias1click")
        stringAdapter.toJson(writer, value.alias1click)
        writer.name("aggiungiWhitelist")
        booleanAdapter.toJson(writer, value.aggiungiWhitelist)
        // Closes the object. Every name above is paired with exactly one value, as JsonWriter
        // requires.
        writer.endObject()
    }

}
