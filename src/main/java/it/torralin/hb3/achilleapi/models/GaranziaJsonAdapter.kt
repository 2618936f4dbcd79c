/*
 * Converts between JSON objects keyed pratica, progressivo, tipoGaranzia and so on and Garanzia
 * instances through Moshi. Reading walks the object once and sends each recognised key, by its
 * index in options, to a typed delegate adapter. It records in a bitmask which keys were seen,
 * then passes the values and the mask to Garanzia's synthetic default-argument constructor, which
 * is found by reflection and cached. Writing emits the same fifteen keys in a fixed order from the
 * instance's properties. The delegates come from the Moshi instance given at construction and
 * serve both directions.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class GaranziaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Garanzia>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this exact order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pratica",
        "progressivo", "tipoGaranzia", "descrizioneTipo", "stato", "codice", "descrizione", "divisa",
        "importo", "esposizione", "inizioValidita", "fineValidita", "solidarieta", "percentuale",
        "impiego")

    /**
     * One delegate serves all nine String properties, for reading and writing alike.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pratica")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progressivo")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "inizioValidita")

    @Volatile
    private var constructorRef: Constructor<Garanzia>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Garanzia)"

    /**
     * Requires the reader to be positioned at a JSON object. Keys may come in any order, a missing
     * key keeps its null local and leaves its mask bit set, and a repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): Garanzia {
        reader.beginObject()
        // Bits still set tell the synthetic constructor which properties take their defaults.
        var mask0 = -1
        var pratica: String? = null
        var progressivo: Int? = null
        var tipoGaranzia: String? = null
        var descrizioneTipo: String? = null
        var stato: String? = null
        var codice: String? = null
        var descrizione: String? = null
        var divisa: String? = null
        var importo: Double? = null
        var esposizione: Double? = null
        var inizioValidita: OffsetDateTime? = null
        var fineValidita: OffsetDateTime? = null
        var solidarieta: String? = null
        var percentuale: Double? = null
        var impiego: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are ignored rather than rejected: skipName drops the name
                    // and skipValue discards its whole value, nested objects or arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pratica = stringAdapter.fromJson(reader)
                    // Each branch clears the bit whose position equals the key's index. The bit is
                    // cleared even when the JSON value is null, so an explicit null reaches the
                    // constructor instead of the property's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    progressivo = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tipoGaranzia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    descrizioneTipo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Example: a body with only pratica and importo leaves mask0 = -1 & 0xfffffffe
                    // & 0xfffffeff = 0xfffffefe, so the other thirteen properties take their
                    // defaults.
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    esposizione = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    inizioValidita = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    fineValidita = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    solidarieta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    percentuale = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    impiego = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match Garanzia's primary constructor in order, followed by the
        // Int mask and the DefaultConstructorMarker that Kotlin adds to its default-argument
        // constructor; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<Garanzia> = constructorRef ?:
        Garanzia::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java,String::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, OffsetDateTime::class.java, OffsetDateTime::class.java,
            String::class.java, Double::class.javaObjectType, String::class.java, Int::class.java,
            DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
        // The marker argument is always null; an exception thrown inside the constructor surfaces
        // wrapped in InvocationTargetException.
        return localConstructor.newInstance(pratica, progressivo, tipoGaranzia, descrizioneTipo,
            stato, codice, descrizione, divisa, importo, esposizione, inizioValidita, fineValidita,
            solidarieta, percentuale, impiego, mask0, null)
    }

    /**
     * Writes every property, nulls included, through the same delegates used for reading; whether
     * a key with a null value appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: Garanzia?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names and order here are written out by hand and do not read from options. The
        // Garanzia property names differ from the JSON keys, so each pairing, such as loanFile to
        // pratica, must stay consistent with the constructor position used when reading.
        writer.name("pratica")
        stringAdapter.toJson(writer, value.loanFile)
        writer.name("progressivo")
        integerAdapter.toJson(writer, value.sequence)
        writer.name("tipoGaranzia")
        stringAdapter.toJson(writer, value.guaranteeType)
        writer.name("descrizioneTipo")
        stringAdapter.toJson(writer, value.typeDescription)
        writer.name("stato")
        stringAdapter.toJson(writer, value.status)
        writer.name("codice")
        stringAdapter.toJson(writer, value.code)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.description)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.currency)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("esposizione")
        doubleAdapter.toJson(writer, value.exposure)
        writer.name("inizioValidita")
        offsetDateTimeAdapter.toJson(writer, value.validFrom)
        writer.name("fineValidita")
        offsetDateTimeAdapter.toJson(writer, value.validTo)
        writer.name("solidarieta")
        stringAdapter.toJson(writer, value.jointLiability)
        writer.name("percentuale")
        doubleAdapter.toJson(writer, value.percentage)
        writer.name("impiego")
        stringAdapter.toJson(writer, value.purpose)
        writer.endObject()
    }
}
