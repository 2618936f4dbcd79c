/*
 * Converts MovimentoFondi objects to and from JSON objects for thirteen nullable properties: three
 * OffsetDateTime, three Double and seven String. fromJson matches names via the options table,
 * reads each value with the shared adapter for its type and clears one mask bit per field read.
 * The values and mask then go to the data class's default-argument constructor, found by
 * reflection on first use and cached. toJson writes all thirteen names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi adapter for [MovimentoFondi]. Fields absent from the JSON keep their constructor
 * defaults, and unknown JSON fields are skipped.
 */
class MovimentoFondiJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentoFondi>() {
    // All fields have defaults (`= null`), so the Kotlin constructor is synthetic
    // (args + int mask + DefaultConstructorMarker) — resolved reflectively, not callable directly.
    @Volatile
    private var constructorRef: Constructor<MovimentoFondi>? = null

    /**
     * The index of each name equals the selectName result and the bit position cleared, so this
     * list, the when branches and the constructor order must agree. Double and String entries
     * interleave here, so a reorder easily mismatches types.
     */
    private val options = JsonReader.Options.of(
        "dataOperazione", "dataValuta", "dataDecorrenza", "stato", "statoDescrizione",
        "valoreQuota", "tipoOperazione", "tipoOperazioneDescrizione", "importoDivisa", "divisa",
        "numeroQuote", "canale", "canaleDescrizione",
    )

    /**
     * The Moshi instance must have an OffsetDateTime adapter registered, since none is built in;
     * without one, this initializer throws and the adapter cannot be created.
     */
    private val dateTimeAdapter = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "dataOperazione")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "stato")
    /**
     * Boxed Double matches the constructor's nullable Double parameters and lets JSON null come
     * back as null.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "valoreQuota")

    /**
     * Missing names leave their bit set. {"stato":"X"} gives -1 with bit 3 cleared, which is -9,
     * so every property except stato keeps its default of null.
     */
    override fun fromJson(reader: JsonReader): MovimentoFondi {
        var dataOperazione: OffsetDateTime? = null
        var dataValuta: OffsetDateTime? = null
        var dataDecorrenza: OffsetDateTime? = null
        var stato: String? = null
        var statoDescrizione: String? = null
        var valoreQuota: Double? = null
        var tipoOperazione: String? = null
        var tipoOperazioneDescrizione: String? = null
        var importoDivisa: Double? = null
        var divisa: String? = null
        var numeroQuote: Double? = null
        var canale: String? = null
        var canaleDescrizione: String? = null
        // A set bit means the matching constructor parameter takes its default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { dataOperazione = dateTimeAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { dataValuta = dateTimeAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { dataDecorrenza = dateTimeAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { stato = stringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { statoDescrizione = stringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { valoreQuota = doubleAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { tipoOperazione = stringAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { tipoOperazioneDescrizione = stringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { importoDivisa = doubleAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { divisa = stringAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { numeroQuote = doubleAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { canale = stringAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                // The -1 branch that follows handles names absent from options; selectName leaves
                // such a name unread, so skipName must run before skipValue.
                12 -> { canaleDescrizione = stringAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // If a MovimentoFondi property is added, removed or retyped, this list must change with
        // it, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<MovimentoFondi> = this.constructorRef
            ?: MovimentoFondi::class.java.getDeclaredConstructor(
                OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                String::class.java, String::class.java,
                Double::class.javaObjectType, String::class.java, String::class.java,
                Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                String::class.java, String::class.java,
                Int::class.java, DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }

        // Only the mask decides which defaults apply; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            dataOperazione, dataValuta, dataDecorrenza, stato, statoDescrizione,
            valoreQuota, tipoOperazione, tipoOperazioneDescrizione, importoDivisa, divisa,
            numeroQuote, canale, canaleDescrizione,
            mask, null,
        )
    }

    /**
     * Null input is rejected; callers that need JSON null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MovimentoFondi?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataOperazione"); dateTimeAdapter.toJson(writer, value.dataOperazione)
        writer.name("dataValuta"); dateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("dataDecorrenza"); dateTimeAdapter.toJson(writer, value.dataDecorrenza)
        writer.name("stato"); stringAdapter.toJson(writer, value.stato)
        writer.name("statoDescrizione"); stringAdapter.toJson(writer, value.statoDescrizione)
        // With the built-in Double and String adapters, a null property goes through nullValue,
        // which removes the pending name unless serializeNulls is set.
        writer.name("valoreQuota"); doubleAdapter.toJson(writer, value.valoreQuota)
        writer.name("tipoOperazione"); stringAdapter.toJson(writer, value.tipoOperazione)
        writer.name("tipoOperazioneDescrizione"); stringAdapter.toJson(writer, value.tipoOperazioneDescrizione)
        writer.name("importoDivisa"); doubleAdapter.toJson(writer, value.importoDivisa)
        writer.name("divisa"); stringAdapter.toJson(writer, value.divisa)
        writer.name("numeroQuote"); doubleAdapter.toJson(writer, value.numeroQuote)
        writer.name("canale"); stringAdapter.toJson(writer, value.canale)
        writer.name("canaleDescrizione"); stringAdapter.toJson(writer, value.canaleDescrizione)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MovimentoFondi)"
}
