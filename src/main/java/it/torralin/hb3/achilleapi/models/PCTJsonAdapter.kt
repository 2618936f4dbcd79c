/*
 * Converts PCT objects to and from JSON with Moshi, handing each property to a per-type adapter
 * that is fetched from the Moshi instance once, at construction. Reading walks the object's names
 * through one options table, whose index picks a branch. Each branch stores the value in a local
 * and, for optional properties, clears a bit in a mask. The result is built through PCT's
 * default-argument constructor, which is found by reflection and cached. Writing emits all 29
 * properties in the same fixed order, so the options list, the branches, the bit numbers and the
 * constructor parameter types must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi instance must be able to supply adapters for every delegate type, including
 * OffsetDateTime and TabellaCostiPCT. All lookups happen while the fields initialise, so a missing
 * adapter fails when this class is constructed, not on the first read.
 */
public class PCTJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PCT>() {
    /**
     * Returns the fixed label GeneratedJsonAdapter(PCT), which shows in Moshi's debug and error
     * output; 26 is only the builder's initial capacity.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("PCT").append(')')
    }

    /**
     * selectName returns a name's position in this list, or -1 when the name is not listed. So
     * index 0 is codiceRapporto and index 28 is tabellaCosti, and the when branches and mask bit
     * numbers in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
            "chiaveRipartenza",
            "importo",
            "codiceTitolo",
            "descrizioneTitolo",
            "dataValutaPronti",
            "dataValutaTermine",
            "giorniDurata",
            "importoMin",
            "importoMax",
            "rendimento",
            "divisa",
            "quantitaNominale",
            "tassoLordo",
            "tassoNetto",
            "ritenutePT",
            "utile",
            "valutaPronti",
            "valutaTermine",
            "prezzoUnitarioPronti",
            "prezzoUnitarioTermine",
            "speseEffettivePronti",
            "speseEffettiveTermine",
            "totalePronti",
            "totaleTermine",
            "pgEsito",
            "abilitaPulsanteCosti",
            "abilitaPdfKiid",
            "tabellaCosti")

    /**
     * The three non-null adapters serve the required properties, and Long::class.java here is the
     * primitive long type. The third argument is the property name Moshi puts in error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "codiceRapporto")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chiaveRipartenza")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "importo")

    /**
     * The nullable adapters use boxed types so a JSON null comes back as a Kotlin null. Each
     * adapter is shared by every property of its type; nullableDoubleAdapter, for example, reads
     * 14 properties.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "codiceTitolo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "descrizioneTitolo")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataValutaPronti")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "giorniDurata")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "importoMin")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "abilitaPulsanteCosti")

    /**
     * Built from a parameterized List<TabellaCostiPCT> type so that list elements are read with
     * TabellaCostiPCT's own adapter rather than as untyped maps.
     */
    private val nullableListOfTabellaCostiPCTAdapter: JsonAdapter<List<TabellaCostiPCT>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TabellaCostiPCT::class.java),
            emptySet(), "tabellaCosti")

    @Volatile
    private var constructorRef: Constructor<PCT>? = null

    /**
     * Expects the reader to be positioned at an object's start and leaves it after the object's
     * closing brace. Unknown names are skipped, and if a name repeats, the later value overwrites
     * the earlier one.
     */
    public override fun fromJson(reader: JsonReader): PCT {
        // Every local starts as null, meaning "not seen". For the three required properties this
        // lets the constructor call detect a missing name, since their adapters never yield null.
        var codiceRapporto: Long? = null
        var chiaveRipartenza: String? = null
        var importo: Double? = null
        var codiceTitolo: Long? = null
        var descrizioneTitolo: String? = null
        var dataValutaPronti: OffsetDateTime? = null
        var dataValutaTermine: OffsetDateTime? = null
        var giorniDurata: Int? = null
        var importoMin: Double? = null
        var importoMax: Double? = null
        var rendimento: Double? = null
        var divisa: String? = null
        var quantitaNominale: Double? = null
        var tassoLordo: Double? = null
        var tassoNetto: Double? = null
        var ritenutePT: Double? = null
        var utile: Double? = null
        var valutaPronti: OffsetDateTime? = null
        var valutaTermine: OffsetDateTime? = null
        var prezzoUnitarioPronti: Double? = null
        var prezzoUnitarioTermine: Double? = null
        var speseEffettivePronti: Double? = null
        var speseEffettiveTermine: Double? = null
        var totalePronti: Double? = null
        var totaleTermine: Double? = null
        var pgEsito: String? = null
        var abilitaPulsanteCosti: Boolean? = null
        var abilitaPdfKiid: Boolean? = null
        var tabellaCosti: List<TabellaCostiPCT>? = null
        // A cleared bit marks an optional property read from JSON; set bits get the constructor's default.
        var mask0 = -1
        // Fails with a data exception if the next token is not an object start, for example an
        // array or a bare string.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, including nested arrays or objects, so the
                    // name/value pairing stays in step. A reader configured to fail on unknown
                    // names throws here instead.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property fails at once with unexpectedNull,
                    // naming the property and the reader's path. An absent name is only caught
                    // after the loop.
                    codiceRapporto = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                }
                1 -> {
                    chiaveRipartenza = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chiaveRipartenza", "chiaveRipartenza", reader)
                }
                2 -> {
                    importo = doubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("importo", "importo", reader)
                }
                3 -> {
                    // An explicit JSON null still clears bit 3, so the constructor receives null
                    // instead of the property's default; only a missing name keeps the default.
                    // Starting from -1, clearing bit 3 gives -1 and -9, so mask0 becomes -9.
                    codiceTitolo = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    descrizioneTitolo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    dataValutaPronti = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    dataValutaTermine = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    giorniDurata = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    importoMin = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    importoMax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    rendimento = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    quantitaNominale = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    tassoLordo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    tassoNetto = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    ritenutePT = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    utile = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    valutaPronti = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    valutaTermine = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    prezzoUnitarioPronti = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    prezzoUnitarioTermine = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    speseEffettivePronti = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    speseEffettiveTermine = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    totalePronti = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    totaleTermine = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    pgEsito = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    abilitaPulsanteCosti = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    abilitaPdfKiid = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    // Bit 28 is the highest bit cleared, so every position fits in one Int mask.
                    // Bits 0 to 2 are never cleared here, because the required properties are
                    // always passed explicitly.
                    tabellaCosti = nullableListOfTabellaCostiPCTAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
            }
        }
        // Consumes the closing brace before any missing-property check, so a missing required
        // property is reported only after the whole object has been read.
        reader.endObject()
        // Looks up Kotlin's synthetic default-argument constructor. Its parameters are the
        // property types in PCT order, primitive for the required long and double and boxed for
        // the rest, followed by an Int bitmask and the DefaultConstructorMarker. The lookup
        // normally runs once and is then reused from constructorRef.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PCT> = this.constructorRef ?:
                PCT::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, Double::class.javaPrimitiveType, Long::class.javaObjectType,
                String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                OffsetDateTime::class.java, OffsetDateTime::class.java,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A required property still null here was absent from the JSON and raises missingProperty.
        // Optional values are passed as read, and mask0 tells the constructor which ones to
        // replace with their defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            codiceRapporto ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            chiaveRipartenza ?: throw Util.missingProperty("chiaveRipartenza", "chiaveRipartenza",
                    reader),
            importo ?: throw Util.missingProperty("importo", "importo", reader),
            codiceTitolo,
            descrizioneTitolo,
            dataValutaPronti,
            dataValutaTermine,
            giorniDurata,
            importoMin,
            importoMax,
            rendimento,
            divisa,
            quantitaNominale,
            tassoLordo,
            tassoNetto,
            ritenutePT,
            utile,
            valutaPronti,
            valutaTermine,
            prezzoUnitarioPronti,
            prezzoUnitarioTermine,
            speseEffettivePronti,
            speseEffettiveTermine,
            totalePronti,
            totaleTermine,
            pgEsito,
            abilitaPulsanteCosti,
            abilitaPdfKiid,
            tabellaCosti,
            mask0,
            null
        )
    }

    /**
     * Writes every property in fixed order, nulls included. Whether a null value is emitted or
     * dropped together with its name depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PCT?) {
        // Rejects a null PCT outright instead of writing a JSON null; the wrapper named in the
        // message is the route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value_.codiceRapporto)
        writer.name("chiaveRipartenza")
        stringAdapter.toJson(writer, value_.chiaveRipartenza)
        writer.name("importo")
        doubleAdapter.toJson(writer, value_.importo)
        writer.name("codiceTitolo")
        nullableLongAdapter.toJson(writer, value_.codiceTitolo)
        writer.name("descrizioneTitolo")
        nullableStringAdapter.toJson(writer, value_.descrizioneTitolo)
        writer.name("dataValutaPronti")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataValutaPronti)
        writer.name("dataValutaTermine")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataValutaTermine)
        writer.name("giorniDurata")
        nullableIntAdapter.toJson(writer, value_.giorniDurata)
        writer.name("importoMin")
        nullableDoubleAdapter.toJson(writer, value_.importoMin)
        writer.name("importoMax")
        nullableDoubleAdapter.toJson(writer, value_.importoMax)
        writer.name("rendimento")
        nullableDoubleAdapter.toJson(writer, value_.rendimento)
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value_.divisa)
        writer.name("quantitaNominale")
        nullableDoubleAdapter.toJson(writer, value_.quantitaNominale)
        writer.name("tassoLordo")
        nullableDoubleAdapter.toJson(writer, value_.tassoLordo)
        writer.name("tassoNetto")
        nullableDoubleAdapter.toJson(writer, value_.tassoNetto)
        writer.name("ritenutePT")
        nullableDoubleAdapter.toJson(writer, value_.ritenutePT)
        writer.name("utile")
        nullableDoubleAdapter.toJson(writer, value_.utile)
        writer.name("valutaPronti")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.valutaPronti)
        writer.name("valutaTermine")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.valutaTermine)
        writer.name("prezzoUnitarioPronti")
        nullableDoubleAdapter.toJson(writer, value_.prezzoUnitarioPronti)
        writer.name("prezzoUnitarioTermine")
        nullableDoubleAdapter.toJson(writer, value_.prezzoUnitarioTermine)
        writer.name("speseEffettivePronti")
        nullableDoubleAdapter.toJson(writer, value_.speseEffettivePronti)
        writer.name("speseEffettiveTermine")
        nullableDoubleAdapter.toJson(writer, value_.speseEffettiveTermine)
        writer.name("totalePronti")
        nullableDoubleAdapter.toJson(writer, value_.totalePronti)
        writer.name("totaleTermine")
        nullableDoubleAdapter.toJson(writer, value_.totaleTermine)
        writer.name("pgEsito")
        nullableStringAdapter.toJson(writer, value_.pgEsito)
        writer.name("abilitaPulsanteCosti")
        nullableBooleanAdapter.toJson(writer, value_.abilitaPulsanteCosti)
        writer.name("abilitaPdfKiid")
        nullableBooleanAdapter.toJson(writer, value_.abilitaPdfKiid)
        writer.name("tabellaCosti")
        nullableListOfTabellaCostiPCTAdapter.toJson(writer, value_.tabellaCosti)
        writer.endObject()
    }
}
