/*
 * Converts DettaglioLibrettoDiRisparmio to and from JSON. fromJson walks the object one key at a
 * time and matches each name against a fixed options table. It hands each value to a delegate
 * adapter for its type and records in a bitmask which keys it saw. It then builds the instance
 * through the Kotlin defaults constructor, which is looked up by reflection once and cached.
 * toJson writes all eight keys in the same order, using the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.DettaglioLibrettoDiRisparmio.FlagMovimentoGiorno
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DettaglioLibrettoDiRisparmioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DettaglioLibrettoDiRisparmio>() {
    /**
     * The position of each name in this list is the number selectName returns. That number must
     * match the when branches 0–7 and the bit cleared in mask0, so reordering the list means
     * changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totale",
        "segno",
        "dataContabile",
        "dataValuta",
        "descrizione",
        "causaleMovimento",
        "flagMovimentoGiorno",
        "rigaDescrizioneAggiuntivas"
    )

    /**
     * The delegates are resolved once, when the adapter is built. The String and OffsetDateTime
     * delegates each serve several properties. The last argument names a property only for Moshi's
     * error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "totale")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "segno")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataContabile")

    private val nullableFlagMovimentoGiornoAdapter: JsonAdapter<FlagMovimentoGiorno?> =
        moshi.adapter(FlagMovimentoGiorno::class.java, emptySet(), "flagMovimentoGiorno")

    @Volatile
    private var constructorRef: Constructor<DettaglioLibrettoDiRisparmio>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioLibrettoDiRisparmio)"

    override fun fromJson(reader: JsonReader): DettaglioLibrettoDiRisparmio? {
        var totale: Double? = null
        var segno: String? = null
        var dataContabile: OffsetDateTime? = null
        var dataValuta: OffsetDateTime? = null
        var descrizione: String? = null
        var causaleMovimento: String? = null
        var flagMovimentoGiorno: FlagMovimentoGiorno? = null
        var rigaDescrizioneAggiuntivas: String? = null
        // All 32 bits start set, and reading key i clears bit i. The defaults constructor applies
        // the default to each property whose bit is still set. For example, if only "segno" and
        // "descrizione" arrive, bits 1 and 4 are cleared (0xFFFFFFED), and the other six
        // properties take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totale = nullableDoubleAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present: it clears the bit, and null
                    // is passed as given.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    segno = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    dataContabile = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    dataValuta = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    descrizione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    causaleMovimento = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    flagMovimentoGiorno = nullableFlagMovimentoGiornoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    rigaDescrizioneAggiuntivas = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the eight property types in declaration order, then the
        // Int mask, then the marker type. The lookup runs only while constructorRef is null.
        val localConstructor: Constructor<DettaglioLibrettoDiRisparmio> = constructorRef ?: DettaglioLibrettoDiRisparmio::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            String::class.java,
            OffsetDateTime::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            FlagMovimentoGiorno::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // mask0 tells this constructor which arguments to replace with defaults, and the marker
        // argument is passed as null.
        return localConstructor.newInstance(
            totale,
            segno,
            dataContabile,
            dataValuta,
            descrizione,
            causaleMovimento,
            flagMovimentoGiorno,
            rigaDescrizioneAggiuntivas,
            mask0,
            null
        )
    }

    /**
     * Writes every property, including null ones, through the same delegates fromJson uses. The
     * keys follow the order of the options table.
     */
    override fun toJson(writer: JsonWriter, value: DettaglioLibrettoDiRisparmio?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totale")
        nullableDoubleAdapter.toJson(writer, value.totale)
        writer.name("segno")
        nullableStringAdapter.toJson(writer, value.segno)
        writer.name("dataContabile")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataContabile)
        writer.name("dataValuta")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataValuta)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value.descrizione)
        writer.name("causaleMovimento")
        nullableStringAdapter.toJson(writer, value.causaleMovimento)
        writer.name("flagMovimentoGiorno")
        nullableFlagMovimentoGiornoAdapter.toJson(writer, value.flagMovimentoGiorno)
        writer.name("rigaDescrizioneAggiuntivas")
        nullableStringAdapter.toJson(writer, value.rigaDescrizioneAggiuntivas)
        writer.endObject()
    }
}
