/*
 * Converts FondiDossier objects to and from JSON objects with seventeen known keys, using Moshi.
 * Reading walks the object once. It matches each key by its index in options, parses the value
 * with the shared adapter for its type, and records in a bit mask which keys were seen; unknown
 * keys are skipped. The object is then built through Kotlin's default-argument constructor, which
 * is found by reflection on first use and cached in constructorRef, so absent keys fall back to
 * FondiDossier's own defaults. Writing emits every key in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("ClassName")
class FondiDossierJsonAdapter (moshi: Moshi) : JsonAdapter<FondiDossier>() {

    /**
     * Each name's position here is both the index selectName returns and the bit cleared in mask0,
     * so inserting or reordering a name means renumbering the when branches, the bit shifts and
     * the constructor arguments together.
     */
    private val options = JsonReader.Options.of(
        "codiceFondo",
        "isinFondo",
        "prodotto",
        "numeroContratto",
        "numeroQuote",
        "divisa",
        "valoreQuotaEur",
        "controvaloreEur",
        "dataValuta",
        "tassoCambio",
        "dataValorizzazione",
        "dataSaldo",
        "importoMinimoVersamento",
        "checkAppropriatezza",
        "codiceEsito",
        "pgEsito",
        "ccAccredito"
    )

    /**
     * One adapter per value type is shared by every field of that type; the last argument is only
     * a label for Moshi's error messages, so this adapter also serves isinFondo, divisa and the
     * other String fields.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),"codiceFondo")
    /**
     * javaObjectType selects the boxed type, whose Moshi adapter accepts JSON null; the primitive
     * double or boolean adapter would reject it, and the same applies to the Boolean adapter
     * below.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "numeroQuote")
    /**
     * Moshi has no built-in java.time support, so the Moshi instance passed in must have an
     * OffsetDateTime adapter registered, or this lookup throws when the adapter is constructed.
     */
    private val nullableOffsetDateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataValuta")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "checkAppropriatezza")

    @Volatile
    private var constructorRef: Constructor<FondiDossier>? = null

    override fun fromJson(reader: JsonReader): FondiDossier {
        reader.beginObject()
        // Each bit still set in mask0 makes the default constructor use that parameter's default value
        var mask0 = -1
        var codiceFondo: String? = null
        var isinFondo: String? = null
        var prodotto: String? = null
        var numeroContratto: String? = null
        var numeroQuote: Double? = null
        var divisa: String? = null
        var valoreQuotaEur: Double? = null
        var controvaloreEur: Double? = null
        var dataValuta: OffsetDateTime? = null
        var tassoCambio: Double? = null
        var dataValorizzazione: OffsetDateTime? = null
        var dataSaldo: OffsetDateTime? = null
        var importoMinimoVersamento: Double? = null
        var checkAppropriatezza: Boolean? = null
        var codiceEsito: String? = null
        var pgEsito: String? = null
        var ccAccredito: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceFondo = nullableStringAdapter.fromJson(reader)
                    // A key present with JSON null still clears its bit, so an explicit null
                    // overrides the constructor default while a missing key does not; if a key
                    // repeats, the later value wins.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    isinFondo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    prodotto = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    numeroContratto = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    numeroQuote = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    valoreQuotaEur = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    controvaloreEur = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    dataValuta = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    tassoCambio = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    dataValorizzazione = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    dataSaldo = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    importoMinimoVersamento = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    checkAppropriatezza = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    codiceEsito = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    pgEsito = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    ccAccredito = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so both the
                    // name and its whole value (nested objects or arrays included) are skipped to
                    // keep the reader aligned; a reader with failOnUnknown set throws here
                    // instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature lists the seventeen parameter types in FondiDossier's declaration order,
        // then the Int mask and the DefaultConstructorMarker that Kotlin appends to a
        // default-argument constructor; any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<FondiDossier> = this.constructorRef
            ?: FondiDossier::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                Double::class.javaObjectType, OffsetDateTime::class.java, Double::class.javaObjectType,
                OffsetDateTime::class.java, OffsetDateTime::class.java, Double::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bits 0 to 16 of the mask line up with the arguments in order, a set bit making the
        // constructor use that parameter's default; the trailing null fills the marker slot.
        // Example: an object holding only isinFondo and divisa clears bits 1 and 5, giving mask0 =
        // -1 - 2 - 32 = -35, so the other fifteen parameters take their defaults.
        return localConstructor.newInstance(
            codiceFondo,
            isinFondo,
            prodotto,
            numeroContratto,
            numeroQuote,
            divisa,
            valoreQuotaEur,
            controvaloreEur,
            dataValuta,
            tassoCambio,
            dataValorizzazione,
            dataSaldo,
            importoMinimoVersamento,
            checkAppropriatezza,
            codiceEsito,
            pgEsito,
            ccAccredito,
            mask0,
            null
        )
    }

    /**
     * Every name is written even when its value is null; whether such pairs reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: FondiDossier?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceFondo")
        nullableStringAdapter.toJson(writer, value.codiceFondo)
        writer.name("isinFondo")
        nullableStringAdapter.toJson(writer, value.isinFondo)
        writer.name("prodotto")
        nullableStringAdapter.toJson(writer, value.prodotto)
        writer.name("numeroContratto")
        nullableStringAdapter.toJson(writer, value.numeroContratto)
        writer.name("numeroQuote")
        nullableDoubleAdapter.toJson(writer, value.numeroQuote)
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value.divisa)
        writer.name("valoreQuotaEur")
        nullableDoubleAdapter.toJson(writer, value.valoreQuotaEur)
        writer.name("controvaloreEur")
        nullableDoubleAdapter.toJson(writer, value.controvaloreEur)
        writer.name("dataValuta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("tassoCambio")
        nullableDoubleAdapter.toJson(writer, value.tassoCambio)
        writer.name("dataValorizzazione")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataValorizzazione)
        writer.name("dataSaldo")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataSaldo)
        writer.name("importoMinimoVersamento")
        nullableDoubleAdapter.toJson(writer, value.importoMinimoVersamento)
        writer.name("checkAppropriatezza")
        nullableBooleanAdapter.toJson(writer, value.checkAppropriatezza)
        writer.name("codiceEsito")
        nullableStringAdapter.toJson(writer, value.codiceEsito)
        writer.name("pgEsito")
        nullableStringAdapter.toJson(writer, value.pgEsito)
        writer.name("ccAccredito")
        nullableStringAdapter.toJson(writer, value.ccAccredito)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(FondiDossier)"
}
