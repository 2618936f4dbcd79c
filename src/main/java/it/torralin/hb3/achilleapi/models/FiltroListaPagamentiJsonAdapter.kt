/*
 * Converts FiltroListaPagamenti to and from JSON objects through Moshi. fromJson walks the
 * object's names once and matches each against a fixed option list. It decodes the value with an
 * adapter for that type and clears the field's bit in a mask. It then builds the instance through
 * the Kotlin defaults constructor, so absent fields take their declared defaults; that constructor
 * is looked up by reflection on first use and cached in a shared field. toJson writes all twelve
 * names in declaration order, passing each value through the same per-type adapters.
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

class FiltroListaPagamentiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FiltroListaPagamenti>() {
    /**
     * The order here fixes the index that selectName returns, 0 to 11, which must match both the
     * when branches below and the mask bit each branch clears; reordering only this list would
     * send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
            "dataDa", "dataA", "importoDa", "importoA", "tipologie", "stato", "paroleChiave",
            "codiceFiscale", "rapportoEstinto", "ibanRapportoEstinto", "numeroRisultati")

    /**
     * Adapters are built once per adapter instance and reused by every field of the same type, so
     * nullableStringAdapter also serves codiceFiscale and ibanRapportoEstinto; the trailing name
     * labels the adapter in Moshi's error messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "codiceRapporto")

    private val nullableOffsetDateTimeAdapter:
            JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
            "dataDa")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "importoDa")

    private val nullableListOfTipologieAdapter: JsonAdapter<List<FiltroListaPagamenti.Tipologie>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            FiltroListaPagamenti.Tipologie::class.java), emptySet(), "tipologie")

    private val nullableListOfStatoAdapter: JsonAdapter<List<FiltroListaPagamenti.Stato>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            FiltroListaPagamenti.Stato::class.java), emptySet(), "stato")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "paroleChiave")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rapportoEstinto")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "numeroRisultati")

    @Volatile
    private var constructorRef: Constructor<FiltroListaPagamenti>? = null

    override fun fromJson(reader: JsonReader): FiltroListaPagamenti {
        var codiceRapporto: Long? = null
        var dataDa: OffsetDateTime? = null
        var dataA: OffsetDateTime? = null
        var importoDa: Double? = null
        var importoA: Double? = null
        var tipologie: List<FiltroListaPagamenti.Tipologie>? = null
        var stato: List<FiltroListaPagamenti.Stato>? = null
        var paroleChiave: String? = null
        var codiceFiscale: String? = null
        var rapportoEstinto: Boolean? = null
        var ibanRapportoEstinto: String? = null
        var numeroRisultati: Int? = null
        // Starts with every bit set, meaning every parameter uses its default; reading field i
        // clears bit i. Example: an object holding only dataA clears bit 2 with 0xfffffffb, so
        // mask0 ends as -5 and only dataA comes from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceRapporto = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the parameter receives null
                    // from the JSON rather than its default.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }

                1 -> {
                    dataDa = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }

                2 -> {
                    dataA = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }

                3 -> {
                    importoDa = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffff7).toInt()
                }

                4 -> {
                    importoA = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffef).toInt()
                }

                5 -> {
                    tipologie = nullableListOfTipologieAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffdf).toInt()
                }

                6 -> {
                    stato = nullableListOfStatoAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffbf).toInt()
                }

                7 -> {
                    paroleChiave = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffff7f).toInt()
                }

                8 -> {
                    codiceFiscale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffeff).toInt()
                }

                9 -> {
                    rapportoEstinto = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffdff).toInt()
                }

                10 -> {
                    ibanRapportoEstinto = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffbff).toInt()
                }

                11 -> {
                    numeroRisultati = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffff7ff).toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so an enclosing adapter finds the reader positioned just
        // after this object.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
                FiltroListaPagamenti::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        OffsetDateTime::class.java,
                        OffsetDateTime::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The lookup signature is the twelve property types followed by the int mask
                    // and the marker class; it must track the data class constructor exactly, or
                    // getDeclaredConstructor throws NoSuchMethodException.
                    this.constructorRef = it
                }
        // Arguments follow the same order; the final null fills the marker slot, and the Kotlin
        // defaults constructor substitutes the default for each parameter whose mask bit is still
        // set.
        return localConstructor.newInstance(
            codiceRapporto,
            dataDa,
            dataA,
            importoDa,
            importoA,
            tipologie,
            stato,
            paroleChiave,
            codiceFiscale,
            rapportoEstinto,
            ibanRapportoEstinto,
            numeroRisultati,
            mask0,
            null
        )
    }

    /**
     * A null top-level value is rejected instead of being written as JSON null; callers that need
     * null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FiltroListaPagamenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written whether or not its value is null; whether a null value actually
        // shows up in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("codiceRapporto")
        nullableLongAdapter.toJson(writer, value.codiceRapporto)
        writer.name("dataDa")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataDa)
        writer.name("dataA")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataA)
        writer.name("importoDa")
        nullableDoubleAdapter.toJson(writer, value.importoDa)
        writer.name("importoA")
        nullableDoubleAdapter.toJson(writer, value.importoA)
        writer.name("tipologie")
        nullableListOfTipologieAdapter.toJson(writer, value.tipologie)
        writer.name("stato")
        nullableListOfStatoAdapter.toJson(writer, value.stato)
        writer.name("paroleChiave")
        nullableStringAdapter.toJson(writer, value.paroleChiave)
        writer.name("codiceFiscale")
        nullableStringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("rapportoEstinto")
        nullableBooleanAdapter.toJson(writer, value.rapportoEstinto)
        writer.name("ibanRapportoEstinto")
        nullableStringAdapter.toJson(writer, value.ibanRapportoEstinto)
        writer.name("numeroRisultati")
        nullableIntAdapter.toJson(writer, value.numeroRisultati)
        writer.endObject()
    }

    /**
     * The 40 only presizes the builder; the text names the target type so the adapter is
     * recognisable when logged.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FiltroListaPagamenti").append(')')
    }
}
