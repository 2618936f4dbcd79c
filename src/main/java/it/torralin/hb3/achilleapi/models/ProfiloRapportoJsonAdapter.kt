/*
 * Converts between a JSON object and ProfiloRapporto, reading and writing 33 keys. The init block
 * builds the key table and looks up one Moshi adapter per value type, and each adapter is shared
 * by every property of that type. fromJson walks the object, fills local variables and records in
 * two bit masks which keys appeared. It then calls ProfiloRapporto's default-arguments constructor
 * through reflection, so absent keys take the class defaults; that constructor is resolved once
 * and cached in constructorRef. toJson writes every key in the same fixed order from the
 * properties of a non-null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only in init, to look up the value adapters that both directions
 * share.
 */
class ProfiloRapportoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfiloRapporto>() {
    /**
     * Key table whose positions are the indexes selectName returns: index 0 is "id" and index 32
     * is "estero".
     */
    private val options: JsonReader.Options
    /**
     * There is one adapter per value type rather than per property: longAdapter serves id and
     * numeroConto, intAdapter serves servizio and filiale, and booleanAdapter and stringAdapter
     * serve every Boolean and String property.
     */
    private val longAdapter: JsonAdapter<Long?>
    private val booleanAdapter: JsonAdapter<Boolean?>
    private val stringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int?>
    /**
     * Shared by divise and cointestatari.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?>
    /**
     * Shared by codiceTitoli and codiceDossierPadre.
     */
    private val nullableCodiceTitoliAdapter: JsonAdapter<CodiceTitoli?>
    @Volatile
    private var constructorRef: Constructor<ProfiloRapporto>? = null

    init {
        // Order matters here: the when branches in fromJson match these positions, so inserting or
        // reordering a name shifts every later index, and the change must be mirrored there and in
        // the constructor argument order.
        val options = JsonReader.Options.of("id", "predefinito", "alias", "intestazione", "coloreCardLight", "coloreCardDark", "servizio", "filiale", "numeroConto", "iban", "cab", "codiceFiscale", "bic", "isEstero", "divisa", "divise", "categoria", "stato", "cointestatari", "codiceTitoli", "pan", "codiceRapportoFormattatoPerTipo", "tipoLegame", "tipoCollegamento", "isEstinto", "codiceRapportoFormatoBanca", "rapportoDelega", "rapportoCointestato", "codiceRapportoDossierPadre", "codiceDossierPadre", "tipologia", "dispositivo", "estero")
        this.options = options
        // The boxed javaObjectType is requested, for which Moshi's standard adapter accepts JSON
        // null. The last argument only names the property for the lookup, and the adapter found
        // here is reused for numeroConto too.
        val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")
        this.longAdapter = nullableLongAdapter
        val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "predefinito")
        this.booleanAdapter = nullableBooleanAdapter
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "alias")
        this.stringAdapter = nullableStringAdapter
        val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "servizio")
        this.intAdapter = nullableIntAdapter
        // Builds the reflective type List<String>, because a class literal alone cannot carry the
        // String type argument; MutableList::class.java is java.util.List.
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val immutableSetOf = emptySet<Annotation>()
        val jsonAdapter = moshi.adapter<List<String>?>(type, immutableSetOf, "divise")
        this.listOfStringAdapter = jsonAdapter
        val nullableNullableCodiceTitoliAdapter =
            moshi.adapter<CodiceTitoli?>(CodiceTitoli::class.java, emptySet(), "codiceTitoli")
        this.nullableCodiceTitoliAdapter = nullableNullableCodiceTitoliAdapter
    }

    /**
     * Reads one JSON object, and each local starts null and stays null unless its key appears. A
     * missing key and a key with a null value both leave the local null, but only a present key
     * clears its mask bit, so the two cases reach the constructor differently.
     */
    public override fun fromJson(reader: JsonReader): ProfiloRapporto {
        var rapportoId: Long? = null
        var predefinito: Boolean? = null
        var alias: String? = null
        var intestazione: String? = null
        var coloreCardLight: String? = null
        var coloreCardDark: String? = null
        var servizio: Int? = null
        var filiale: Int? = null
        var numeroConto: Long? = null
        var iban: String? = null
        var cab: String? = null
        var codiceFiscale: String? = null
        var bic: String? = null
        var isEstero: Boolean? = null
        var divisa: String? = null
        var divise: List<String>? = null
        var categoria: String? = null
        var stato: String? = null
        var cointestatari: List<String>? = null
        var codiceTitoli: CodiceTitoli? = null
        var pan: String? = null
        var codiceRapportoFormattatoPerTipo: String? = null
        var tipoLegame: String? = null
        var tipoCollegamento: String? = null
        var isEstinto: Boolean? = null
        var codiceRapportoFormatoBanca: String? = null
        var rapportoDelega: Boolean? = null
        var rapportoCointestato: Boolean? = null
        var codiceRapportoDossierPadre: String? = null
        var codiceDossierPadre: CodiceTitoli? = null
        var tipologia: String? = null
        var dispositivo: Boolean? = null
        var estero: Boolean? = null
        // All bits set means every parameter uses its declared default. Bit i of mask0 belongs to
        // option index i (0 to 31) and bit 0 of mask1 belongs to index 32, because one int mask
        // covers at most 32 parameters.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name with the table and returns its index, or returns
            // -1 without consuming the name when nothing matches.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the unmatched name and skipValue
                    // consumes its whole value, nested objects or arrays included, so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rapportoId = this.longAdapter.fromJson(reader)
                    // Each branch clears exactly its own bit: -2 is ~1, -3 is ~2, -5 is ~4, and so
                    // on. With only "id" and "alias" present, mask0 goes from -1 to -2 to -6
                    // (binary ...11111010), so all other parameters keep their defaults. A
                    // duplicate key overwrites the local and clears the same bit again.
                    mask0 = -2 and mask0
                }

                1 -> {
                    predefinito = this.booleanAdapter.fromJson(reader)
                    mask0 = -3 and mask0
                }

                2 -> {
                    alias = this.stringAdapter.fromJson(reader)
                    mask0 = -5 and mask0
                }

                3 -> {
                    intestazione = this.stringAdapter.fromJson(reader)
                    mask0 = -9 and mask0
                }

                4 -> {
                    coloreCardLight = this.stringAdapter.fromJson(reader)
                    mask0 = -17 and mask0
                }

                5 -> {
                    coloreCardDark = this.stringAdapter.fromJson(reader)
                    mask0 = -33 and mask0
                }

                6 -> {
                    servizio = this.intAdapter.fromJson(reader)
                    mask0 = -65 and mask0
                }

                7 -> {
                    filiale = this.intAdapter.fromJson(reader)
                    mask0 = -129 and mask0
                }

                8 -> {
                    numeroConto = this.longAdapter.fromJson(reader)
                    mask0 = -257 and mask0
                }

                9 -> {
                    iban = this.stringAdapter.fromJson(reader)
                    mask0 = -513 and mask0
                }

                10 -> {
                    cab = this.stringAdapter.fromJson(reader)
                    mask0 = -1025 and mask0
                }

                11 -> {
                    codiceFiscale = this.stringAdapter.fromJson(reader)
                    mask0 = -2049 and mask0
                }

                12 -> {
                    bic = this.stringAdapter.fromJson(reader)
                    mask0 = -4097 and mask0
                }

                13 -> {
                    isEstero = this.booleanAdapter.fromJson(reader)
                    mask0 = -8193 and mask0
                }

                14 -> {
                    divisa = this.stringAdapter.fromJson(reader)
                    mask0 = -16385 and mask0
                }

                15 -> {
                    divise = this.listOfStringAdapter.fromJson(reader)
                    mask0 = -32769 and mask0
                }

                16 -> {
                    categoria = this.stringAdapter.fromJson(reader)
                    mask0 = -65537 and mask0
                }

                17 -> {
                    stato = this.stringAdapter.fromJson(reader)
                    mask0 = -131073 and mask0
                }

                18 -> {
                    cointestatari = this.listOfStringAdapter.fromJson(reader)
                    mask0 = -262145 and mask0
                }

                19 -> {
                    codiceTitoli = this.nullableCodiceTitoliAdapter.fromJson(reader)
                    mask0 = -524289 and mask0
                }

                20 -> {
                    pan = this.stringAdapter.fromJson(reader)
                    mask0 = -1048577 and mask0
                }

                21 -> {
                    codiceRapportoFormattatoPerTipo = this.stringAdapter.fromJson(reader)
                    mask0 = -2097153 and mask0
                }

                22 -> {
                    tipoLegame = this.stringAdapter.fromJson(reader)
                    mask0 = -4194305 and mask0
                }

                23 -> {
                    tipoCollegamento = this.stringAdapter.fromJson(reader)
                    mask0 = -8388609 and mask0
                }

                24 -> {
                    isEstinto = this.booleanAdapter.fromJson(reader)
                    mask0 = -16777217 and mask0
                }

                25 -> {
                    codiceRapportoFormatoBanca = this.stringAdapter.fromJson(reader)
                    mask0 = -33554433 and mask0
                }

                26 -> {
                    rapportoDelega = this.booleanAdapter.fromJson(reader)
                    mask0 = -67108865 and mask0
                }

                27 -> {
                    rapportoCointestato = this.booleanAdapter.fromJson(reader)
                    mask0 = -134217729 and mask0
                }

                28 -> {
                    codiceRapportoDossierPadre = this.stringAdapter.fromJson(reader)
                    mask0 = -268435457 and mask0
                }

                29 -> {
                    codiceDossierPadre = this.nullableCodiceTitoliAdapter.fromJson(reader)
                    mask0 = -536870913 and mask0
                }

                30 -> {
                    tipologia = this.stringAdapter.fromJson(reader)
                    mask0 = -1073741825 and mask0
                }

                31 -> {
                    dispositivo = this.booleanAdapter.fromJson(reader)
                    // Int.MAX_VALUE is ~(1 shl 31), so this clears the sign bit, which is index
                    // 31's bit; when all 32 keys up to here appear, mask0 ends at 0.
                    mask0 = Int.MAX_VALUE and mask0
                }

                32 -> {
                    estero = this.booleanAdapter.fromJson(reader)
                    // Index 32 no longer fits in mask0 and uses bit 0 of mask1, while the other 31
                    // bits of mask1 stay set.
                    mask1 = -2 and mask1
                }
            }
        }
        // Must follow the loop: endObject consumes the closing brace, so a caller reading a larger
        // document continues after this object.
        reader.endObject()
        // Looks up the default-arguments constructor by its exact parameter list: the 33 property
        // types in declaration order, then two primitive int masks and DefaultConstructorMarker.
        // Lists appear as java.util.List, and numbers and booleans as boxed types. If this list
        // stops matching ProfiloRapporto's constructor, getDeclaredConstructor throws
        // NoSuchMethodException on every call, because nothing gets cached.
        val localConstructor: Constructor<ProfiloRapporto> = this.constructorRef
            ?: ProfiloRapporto::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java,
                MutableList::class.java, String::class.java, String::class.java, MutableList::class.java,
                CodiceTitoli::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, CodiceTitoli::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Arguments follow the same order as the lookup; the two masks are boxed to Integer for
        // the varargs call, and the marker is passed as null. A parameter whose bit is still set
        // gets the class default instead of the null held in its local. An exception thrown by the
        // constructor reaches the caller wrapped in InvocationTargetException.
        val newInstance = localConstructor.newInstance(
            rapportoId,
            predefinito,
            alias,
            intestazione,
            coloreCardLight,
            coloreCardDark,
            servizio,
            filiale,
            numeroConto,
            iban,
            cab,
            codiceFiscale,
            bic,
            isEstero,
            divisa,
            divise,
            categoria,
            stato,
            cointestatari,
            codiceTitoli,
            pan,
            codiceRapportoFormattatoPerTipo,
            tipoLegame,
            tipoCollegamento,
            isEstinto,
            codiceRapportoFormatoBanca,
            rapportoDelega,
            rapportoCointestato,
            codiceRapportoDossierPadre,
            codiceDossierPadre,
            tipologia,
            dispositivo,
            estero,
            mask0,
            mask1,
            null
        )
        return newInstance
    }

    /**
     * Writes every key in options order, each followed by the matching property's value through
     * the same shared adapters used for reading.
     */
    public override fun toJson(
        writer: JsonWriter,
        value: ProfiloRapporto?,
    ) {
        // A null value is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null properties. Whether the key survives depends on the
        // writer: with serializeNulls off, Moshi drops a name whose value is null.
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("predefinito")
        this.booleanAdapter.toJson(writer, value.predefinito)
        writer.name("alias")
        this.stringAdapter.toJson(writer, value.alias)
        writer.name("intestazione")
        this.stringAdapter.toJson(writer, value.intestazione)
        writer.name("coloreCardLight")
        this.stringAdapter.toJson(writer, value.coloreCardLight)
        writer.name("coloreCardDark")
        this.stringAdapter.toJson(writer, value.coloreCardDark)
        writer.name("servizio")
        this.intAdapter.toJson(writer, value.servizio)
        writer.name("filiale")
        this.intAdapter.toJson(writer, value.filiale)
        writer.name("numeroConto")
        this.longAdapter.toJson(writer, value.numeroConto)
        writer.name("iban")
        this.stringAdapter.toJson(writer, value.iban)
        writer.name("cab")
        this.stringAdapter.toJson(writer, value.cab)
        writer.name("codiceFiscale")
        this.stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("bic")
        this.stringAdapter.toJson(writer, value.bic)
        writer.name("isEstero")
        this.booleanAdapter.toJson(writer, value.isEstero)
        writer.name("divisa")
        this.stringAdapter.toJson(writer, value.divisa)
        writer.name("divise")
        this.listOfStringAdapter.toJson(writer, value.divise)
        writer.name("categoria")
        this.stringAdapter.toJson(writer, value.categoria)
        writer.name("stato")
        this.stringAdapter.toJson(writer, value.stato)
        writer.name("cointestatari")
        this.listOfStringAdapter.toJson(writer, value.cointestatari)
        writer.name("codiceTitoli")
        this.nullableCodiceTitoliAdapter.toJson(writer, value.codiceTitoli)
        writer.name("pan")
        this.stringAdapter.toJson(writer, value.pan)
        writer.name("codiceRapportoFormattatoPerTipo")
        this.stringAdapter.toJson(writer, value.codiceRapportoFormattatoPerTipo)
        writer.name("tipoLegame")
        this.stringAdapter.toJson(writer, value.tipoLegame)
        writer.name("tipoCollegamento")
        this.stringAdapter.toJson(writer, value.tipoCollegamento)
        writer.name("isEstinto")
        this.booleanAdapter.toJson(writer, value.isEstinto)
        writer.name("codiceRapportoFormatoBanca")
        this.stringAdapter.toJson(writer, value.codiceRapportoFormatoBanca)
        writer.name("rapportoDelega")
        this.booleanAdapter.toJson(writer, value.rapportoDelega)
        writer.name("rapportoCointestato")
        this.booleanAdapter.toJson(writer, value.rapportoCointestato)
        writer.name("codiceRapportoDossierPadre")
        this.stringAdapter.toJson(writer, value.codiceRapportoDossierPadre)
        writer.name("codiceDossierPadre")
        this.nullableCodiceTitoliAdapter.toJson(writer, value.codiceDossierPadre)
        writer.name("tipologia")
        this.stringAdapter.toJson(writer, value.tipologia)
        writer.name("dispositivo")
        this.booleanAdapter.toJson(writer, value.dispositivo)
        writer.name("estero")
        this.booleanAdapter.toJson(writer, value.estero)
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(ProfiloRapporto); the capacity passed to
     * StringBuilder is only a sizing hint, and the builder grows as needed.
     */
    public override fun toString(): String {
        var localStringBuilder = StringBuilder(36)
        localStringBuilder = localStringBuilder.append("GeneratedJsonAdapter(").append("ProfiloRapporto")
        localStringBuilder = localStringBuilder.append(')')
        return localStringBuilder.toString()
    }
}
