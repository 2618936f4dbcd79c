/*
 * Converts between JSON objects and Fondo values using Moshi's streaming reader and writer.
 * fromJson walks the object's keys and matches each against a fixed list of fourteen names. It
 * reads each value with one of three shared adapters and records which keys it saw in an int bit
 * mask. It then builds Fondo through a reflective constructor that takes the values plus that
 * mask, so absent properties fall back to their declared defaults. toJson writes the same fourteen
 * keys in list order, and the reflective constructor is looked up once and reused.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class FondoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Fondo>() {

    /**
     * Position in this list is the index selectName returns and also the mask bit cleared in
     * fromJson: codice is 0, controvalore 1, and so on up to controvaloreSwitchOutInCorso at 13.
     * Reordering or inserting a name shifts these indices, so the when branches and their mask
     * constants must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codice", "controvalore", "data", "valoreQuota", "numeroQuote", "descrizione",
        "numeroQuoteInvestimentoConfermato", "numeroQuoteInvestimentoInCorso", "numeroQuoteRiscattoInCorso",
        "numeroQuoteSwitchOutInCorso", "controvaloreInvestimentoConfermato", "controvaloreInvestimentoInCorso",
        "controvaloreRiscattoInCorso", "controvaloreSwitchOutInCorso"
    )

    /**
     * One adapter per type serves every property of that type; the third argument only names a
     * property for Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codice")

    /**
     * Requesting the boxed java.lang.Double lets a missing or null value be carried as null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "controvalore")

    private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

    /**
     * Volatile so a constructor stored by one thread is visible to others; concurrent first calls
     * may each do the lookup and store it.
     */
    @Volatile
    private var cachedConstructor: Constructor<Fondo>? = null

    override fun fromJson(reader: JsonReader): Fondo {
        // Fails if the next token is not the start of an object.
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var codice: String? = null
        var controvalore: Double? = null
        var data: OffsetDateTime? = null
        var valoreQuota: Double? = null
        var numeroQuote: Double? = null
        var descrizione: String? = null
        var numeroQuoteInvestimentoConfermato: Double? = null
        var numeroQuoteInvestimentoInCorso: Double? = null
        var numeroQuoteRiscattoInCorso: Double? = null
        var numeroQuoteSwitchOutInCorso: Double? = null
        var controvaloreInvestimentoConfermato: Double? = null
        var controvaloreInvestimentoInCorso: Double? = null
        var controvaloreRiscattoInCorso: Double? = null
        var controvaloreSwitchOutInCorso: Double? = null

        // A key that selectName does not know gives -1, and its name and value are skipped, so
        // extra JSON fields are ignored. A key that appears twice is read again, the later value
        // wins, and its bit is simply cleared again.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            // A JSON null still clears the bit, so the constructor receives null rather than the
            // default; only an absent key keeps the default.
            0 -> {
                codice = stringAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFFEL.toInt()
            }

            1 -> {
                controvalore = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFFDL.toInt()
            }

            2 -> {
                data = dateTimeAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFFBL.toInt()
            }

            3 -> {
                valoreQuota = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFF7L.toInt()
            }

            4 -> {
                numeroQuote = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFEFL.toInt()
            }

            5 -> {
                descrizione = stringAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFDFL.toInt()
            }

            6 -> {
                numeroQuoteInvestimentoConfermato = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFFBFL.toInt()
            }

            7 -> {
                numeroQuoteInvestimentoInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFF7FL.toInt()
            }

            8 -> {
                numeroQuoteRiscattoInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFEFFL.toInt()
            }

            9 -> {
                numeroQuoteSwitchOutInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFDFFL.toInt()
            }

            10 -> {
                controvaloreInvestimentoConfermato = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFFBFFL.toInt()
            }

            11 -> {
                controvaloreInvestimentoInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFF7FFL.toInt()
            }

            12 -> {
                controvaloreRiscattoInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFEFFFL.toInt()
            }

            13 -> {
                controvaloreSwitchOutInCorso = doubleAdapter.fromJson(reader)
                mask = mask and 0xFFFFDFFFL.toInt()
            }
        }
        // The parameter types below must match Fondo's constructor parameters in order, followed
        // by the Int mask and the marker type, or getDeclaredConstructor throws
        // NoSuchMethodException.
        reader.endObject()
        // Synthetic defaults constructor: fields whose mask bit is still set get their default value
        val localConstructor: Constructor<Fondo> = this.cachedConstructor ?: Fondo::class.java.getDeclaredConstructor(
            String::class.java,
            Double::class.javaObjectType,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { cachedConstructor = it }
        // The trailing null fills the marker parameter. For input {"codice":"A","data":null}, bits
        // 0 and 2 are cleared and mask goes -1 → -2 → -6; codice is "A", data is null, and the
        // other twelve properties take their defaults.
        return localConstructor.newInstance(
            codice,
            controvalore,
            data,
            valoreQuota,
            numeroQuote,
            descrizione,
            numeroQuoteInvestimentoConfermato,
            numeroQuoteInvestimentoInCorso,
            numeroQuoteRiscattoInCorso,
            numeroQuoteSwitchOutInCorso,
            controvaloreInvestimentoConfermato,
            controvaloreInvestimentoInCorso,
            controvaloreRiscattoInCorso,
            controvaloreSwitchOutInCorso,
            mask,
            null
        )
    }

    /**
     * Every key is written in options order, and a null property is handed to its value adapter
     * rather than skipped; a null Fondo is rejected and must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Fondo?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("controvalore")
        doubleAdapter.toJson(writer, value.controvalore)
        writer.name("data")
        dateTimeAdapter.toJson(writer, value.data)
        writer.name("valoreQuota")
        doubleAdapter.toJson(writer, value.valoreQuota)
        writer.name("numeroQuote")
        doubleAdapter.toJson(writer, value.numeroQuote)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("numeroQuoteInvestimentoConfermato")
        doubleAdapter.toJson(writer, value.numeroQuoteInvestimentoConfermato)
        writer.name("numeroQuoteInvestimentoInCorso")
        doubleAdapter.toJson(writer, value.numeroQuoteInvestimentoInCorso)
        writer.name("numeroQuoteRiscattoInCorso")
        doubleAdapter.toJson(writer, value.numeroQuoteRiscattoInCorso)
        writer.name("numeroQuoteSwitchOutInCorso")
        doubleAdapter.toJson(writer, value.numeroQuoteSwitchOutInCorso)
        writer.name("controvaloreInvestimentoConfermato")
        doubleAdapter.toJson(writer, value.controvaloreInvestimentoConfermato)
        writer.name("controvaloreInvestimentoInCorso")
        doubleAdapter.toJson(writer, value.controvaloreInvestimentoInCorso)
        writer.name("controvaloreRiscattoInCorso")
        doubleAdapter.toJson(writer, value.controvaloreRiscattoInCorso)
        writer.name("controvaloreSwitchOutInCorso")
        doubleAdapter.toJson(writer, value.controvaloreSwitchOutInCorso)
        writer.endObject()
    }

    /**
     * Fixed label shown when this adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Fondo)"
    }
}
