/*
 * Converts TransazioneOutput to and from a JSON object with Moshi, one key per property. Reading
 * walks the object's keys and matches each against a fixed name table. It decodes each value with
 * a per-type delegate adapter and records in a bitmask which keys were seen. It then calls the
 * data class's defaults-aware constructor, found once by reflection and cached, so unseen
 * properties get their declared defaults. Writing emits every property in declaration order
 * through the same delegates, and the name table, constructor parameter list and data class must
 * stay in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("NAME_SHADOWING", "DEPRECATION")
class TransazioneOutputJsonAdapter(moshi: Moshi) : JsonAdapter<TransazioneOutput>() {

    /**
     * A key's index in this table is the value selectName returns and also the mask bit its branch
     * clears; the order follows the constructor parameters, so inserting a key shifts every later
     * branch.
     */
    private val options = JsonReader.Options.of(
        "id", "importo", "commissione", "importoTotale", "iban", "nominativoBeneficiario",
        "numeroTelefonoBeneficiario", "nominativoMittente", "numeroTelefonoMittente", "causale",
        "dataEsecuzione", "statoPagamento", "idPagamento", "tipoPagamento", "inviato"
    )

    /**
     * One nullable String delegate serves all ten String properties; the trailing name only labels
     * the property for Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType requests boxed java.lang.Double, so a JSON null decodes to null instead of
     * failing as a primitive double would.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")
    /**
     * Decoding dataEsecuzione relies on whatever OffsetDateTime adapter the Moshi instance
     * provides; this class adds no date parsing of its own.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataEsecuzione")
    private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

    @Volatile
    private var constructorRef: Constructor<TransazioneOutput>? = null

    /**
     * The locals carry different names from the properties; only their position in the newInstance
     * call decides which property each fills.
     */
    override fun fromJson(reader: JsonReader): TransazioneOutput {
        var id: String? = null
        var amount: Double? = null
        var commission: Double? = null
        var totalAmount: Double? = null
        var iban: String? = null
        var beneficiaryName: String? = null
        var beneficiaryPhone: String? = null
        var senderName: String? = null
        var senderPhone: String? = null
        var reason: String? = null
        var executionDate: OffsetDateTime? = null
        var paymentStatus: String? = null
        var paymentId: String? = null
        var paymentType: String? = null
        var inviato: Inviato? = null

        // A set bit marks a field absent from the JSON, so the constructor uses its default
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a repeated key overwrites the earlier value and
            // clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so skipName must
                    // run before skipValue to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null still clears the bit and passes null, which gives the same
                // result as the default.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Each branch clears the bit at its own index: id at index 0 clears bit 0 with
                    // 0xfffffffe. If the JSON holds only id and iban, mask goes from -1 to
                    // 0xfffffffe, then with 0xffffffef to 0xffffffee, and the other properties
                    // keep their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    commission = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    totalAmount = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    beneficiaryName = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    beneficiaryPhone = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    senderName = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    senderPhone = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    executionDate = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    paymentStatus = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    inviato = inviatoAdapter.fromJson(reader)
                    // inviato has the last index, 14, so bit 14 is the highest bit any branch
                    // clears.
                    mask = mask and 0xffffbfff.toInt()
                }
            }
        }
        // endObject consumes the closing brace; if the value is not a JSON object, beginObject
        // throws before any field is read.
        reader.endObject()
        // The signature is the fifteen property types in order, then an Int mask and Moshi's
        // marker type, matching the constructor Kotlin produces for a class with default parameter
        // values; any mismatch in type or order throws NoSuchMethodException on the first decode.
        val localConstructor: Constructor<TransazioneOutput> = this.constructorRef ?: TransazioneOutput::class.java.getDeclaredConstructor(
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Inviato::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the lookup order exactly; the final null fills the marker parameter,
        // which only distinguishes this constructor's signature.
        return localConstructor.newInstance(
            id,
            amount,
            commission,
            totalAmount,
            iban,
            beneficiaryName,
            beneficiaryPhone,
            senderName,
            senderPhone,
            reason,
            executionDate,
            paymentStatus,
            paymentId,
            paymentType,
            inviato,
            mask,
            null
        )
    }

    /**
     * Writes all fifteen keys in declaration order; whether null-valued keys appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TransazioneOutput?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These key literals must stay equal to the @Json names and the options table, or the
        // written JSON will not read back into the same properties.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("commissione")
        doubleAdapter.toJson(writer, value.commissione)
        writer.name("importoTotale")
        doubleAdapter.toJson(writer, value.importoTotale)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("nominativoBeneficiario")
        stringAdapter.toJson(writer, value.nominativoBeneficiario)
        writer.name("numeroTelefonoBeneficiario")
        stringAdapter.toJson(writer, value.numeroTelefonoBeneficiario)
        writer.name("nominativoMittente")
        stringAdapter.toJson(writer, value.nominativoMittente)
        writer.name("numeroTelefonoMittente")
        stringAdapter.toJson(writer, value.numeroTelefonoMittente)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("dataEsecuzione")
        offsetDateTimeAdapter.toJson(writer, value.dataEsecuzione)
        writer.name("statoPagamento")
        stringAdapter.toJson(writer, value.statoPagamento)
        writer.name("idPagamento")
        stringAdapter.toJson(writer, value.idPagamento)
        writer.name("tipoPagamento")
        stringAdapter.toJson(writer, value.tipoPagamento)
        writer.name("inviato")
        inviatoAdapter.toJson(writer, value.inviato)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TransazioneOutput)"
}
