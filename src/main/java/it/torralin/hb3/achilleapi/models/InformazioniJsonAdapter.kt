/*
 * Converts Informazioni values to and from JSON objects with Moshi, one member per property under
 * a fixed key. fromJson reads the object once, matches each key against options by position,
 * decodes its value with the shared String, Double or OffsetDateTime adapter and clears one bit of
 * mask for each key it sees. It then calls Informazioni's default-argument constructor by
 * reflection, so properties whose keys never appeared get their declared defaults. toJson writes
 * all twelve keys in the same order, and the reflected constructor is looked up once and cached in
 * constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("DEPRECATION")
class InformazioniJsonAdapter(moshi: Moshi) : JsonAdapter<Informazioni>() {
    /**
     * A key's position in this list is the index selectName returns. It must stay in step with the
     * when branches in fromJson and with the argument slots passed to the constructor.
     */
    val options: JsonReader.Options = JsonReader.Options.of("causale", "beneficiario", "importo",
        "dataPagamento", "divisa", "modelloF24", "contribuente", "numeroCellulare", "email",
        "descrizioneCodiceSia", "importoBollettino", "pan")
    /**
     * One adapter per value type is resolved when this adapter is built and is shared by every
     * property of that type.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "causale")
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "importo")
    /**
     * Because this is resolved at construction, the Moshi instance must already be able to supply
     * an OffsetDateTime adapter, or building this adapter fails.
     */
    val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPagamento")

    // Cached synthetic constructor that fills in defaults for absent fields
    @Volatile
    var constructorRef: Constructor<Informazioni>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Informazioni)"
    }

    override fun fromJson(reader: JsonReader): Informazioni {
        var causale: String? = null
        var beneficiario: String? = null
        var importo: Double? = null
        var dataPagamento: OffsetDateTime? = null
        var divisa: String? = null
        var modelloF24: String? = null
        var contribuente: String? = null
        var numeroCellulare: String? = null
        var email: String? = null
        var descrizioneCodiceSia: String? = null
        var importoBollettino: Double? = null
        var pan: String? = null
        // Every bit starts set, and reading key i clears bit i. For example, with only causale and
        // importo present, bits 0 and 2 are cleared and mask ends as 0xFFFFFFFA, so the other ten
        // properties take their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gave -1 because the key is not in options, so the name and its
                    // whole value, nested content included, are skipped and unknown keys are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one. Its bit is
                    // already clear, so mask does not change. A JSON value that the adapter reads
                    // as null is stored as null and still clears the bit.
                    causale = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFE.toInt()
                }
                1 -> {
                    beneficiario = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFD.toInt()
                }
                2 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFFB.toInt()
                }
                3 -> {
                    dataPagamento = dateTimeAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFF7.toInt()
                }
                4 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFEF.toInt()
                }
                5 -> {
                    modelloF24 = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFDF.toInt()
                }
                6 -> {
                    contribuente = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFFBF.toInt()
                }
                7 -> {
                    numeroCellulare = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFF7F.toInt()
                }
                8 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFEFF.toInt()
                }
                9 -> {
                    descrizioneCodiceSia = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFDFF.toInt()
                }
                10 -> {
                    importoBollettino = doubleAdapter.fromJson(reader)
                    mask = mask and 0XFFFFFBFF.toInt()
                }
                11 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask = mask and 0XFFFFF7FF.toInt()
                }
            }
        }
        reader.endObject()
        // The first call looks the constructor up by reflection and stores it, and later calls
        // reuse it. The twelve property types, then an int mask, then the marker type must match
        // Informazioni's constructor parameters exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        @Suppress("UNCHECKED_CAST") val constructor: Constructor<Informazioni> = this
            .constructorRef ?: Informazioni::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Double::class.javaObjectType, OffsetDateTime::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Allocate the buffer for the constructor arguments
        val arguments = arrayOfNulls<Any>(14)
        arguments[0] = causale

        arguments[1] = beneficiario

        arguments[2] = importo

        arguments[3] = dataPagamento

        arguments[4] = divisa

        arguments[5] = modelloF24

        arguments[6] = contribuente

        arguments[7] = numeroCellulare

        arguments[8] = email

        arguments[9] = descrizioneCodiceSia

        arguments[10] = importoBollettino

        arguments[11] = pan

        // A set bit tells the constructor to replace argument slot i (0 to 11) with its default. A
        // cleared bit keeps the value stored here, even when that value is null.
        arguments[12] = mask
        // The marker slot only selects the default-argument overload, and null is passed for it.
        arguments[13] = null
        return constructor.newInstance(*arguments)
    }

    /**
     * Writes every property in options order. Each name is written before its value is handed to
     * the matching adapter, and whether null values appear is left to the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: Informazioni?) {
        // A null Informazioni is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)

        writer.name("beneficiario")
        stringAdapter.toJson(writer, value.beneficiario)

        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)

        writer.name("dataPagamento")
        dateTimeAdapter.toJson(writer, value.dataPagamento)

        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)

        writer.name("modelloF24")
        stringAdapter.toJson(writer, value.modelloF24)

        writer.name("contribuente")
        stringAdapter.toJson(writer, value.contribuente)

        writer.name("numeroCellulare")
        stringAdapter.toJson(writer, value.numeroCellulare)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("descrizioneCodiceSia")
        stringAdapter.toJson(writer, value.descrizioneCodiceSia)

        writer.name("importoBollettino")
        doubleAdapter.toJson(writer, value.importoBollettino)

        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)

        writer.endObject()
    }
}
