/*
 * Reads and writes FatturaBozzaRichiesta as a JSON object through Moshi, passing each property to
 * an adapter taken from the Moshi instance at construction. fromJson gathers values into locals,
 * chosen by the index that selectName returns from options. It records in a bitmask which
 * defaulted properties were present, then builds the object through the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes the same eleven
 * keys in the same order, so its output read back by fromJson lands on the same properties.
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
import kotlin.jvm.internal.DefaultConstructorMarker

class FatturaBozzaRichiestaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FatturaBozzaRichiesta>() {

    /**
     * The index order here is the contract for the when branches in fromJson: position 0 is
     * codiceBiller, through 10 for idContattoBeneficiario. Two keys contain spaces, "data scadenza
     * fattura" and "codice fiscale", and toJson writes those same spellings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceBiller",
        "contoValrenex", "descrizioneBiller", "numeroFattura", "importo", "data scadenza fattura", "codice fiscale",
        "condivisione", "facilitatore", "idOneClickCollegata", "idContattoBeneficiario")

    /**
     * Shared by the three required strings codiceBiller, descrizioneBiller and numeroFattura.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "codiceBiller")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "contoValrenex")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
        "importo")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(),
        "dataScadenzaFattura")

    /**
     * Shared by codiceFiscale and facilitatore; unlike stringAdapter, a null result is stored
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "codiceFiscale")

    private val listOfCondivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(Types
        .newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

    /**
     * Uses the boxed Long type so JSON null can come back as null; shared by idOneClickCollegata
     * and idContattoBeneficiario.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "idOneClickCollegata")

    /**
     * Caches the reflective constructor lookup across calls; volatile so a reference stored by one
     * thread is seen by others, while threads racing on the first call only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FatturaBozzaRichiesta>? = null

    override fun fromJson(reader: JsonReader): FatturaBozzaRichiesta {
        // Locals start null so that, after the loop, null on a required property means its key
        // never appeared.
        var codiceBiller: String? = null
        var contoValrenex: Long? = null
        var descrizioneBiller: String? = null
        var numeroFattura: String? = null
        var importo: Double? = null
        var dataScadenzaFattura: OffsetDateTime? = null
        var codiceFiscale: String? = null
        var condivisione: List<Condivisione>? = null
        var facilitatore: String? = null
        var idOneClickCollegata: Long? = null
        var idContattoBeneficiario: Long? = null

        // Starts with all bits set, meaning every defaulted parameter uses its default. Bit n is
        // cleared when the key for constructor parameter n is read, even if its value is JSON
        // null, so an explicit null overrides the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Required properties reject an explicit JSON null here through
                    // unexpectedNull, separately from the missingProperty check for an absent key.
                    codiceBiller = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("codiceBiller", "codiceBiller", reader)
                }
                1 -> {
                    contoValrenex = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
                }
                2 -> {
                    descrizioneBiller = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("descrizioneBiller", "descrizioneBiller", reader)
                }
                3 -> {
                    numeroFattura = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("numeroFattura", "numeroFattura", reader)
                }
                4 -> {
                    importo = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("importo", "importo", reader)
                }
                5 -> {
                    dataScadenzaFattura = offsetDateTimeAdapter.fromJson(reader)
                    // -33 is ~32, clearing bit 5 for parameter 5; the later branches clear bits 6
                    // through 10 the same way with -65 to -1025.
                    mask0 = mask0 and -33
                }
                6 -> {
                    codiceFiscale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    condivisione = listOfCondivisioneAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    facilitatore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    idOneClickCollegata = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    idContattoBeneficiario = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its whole
                    // value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The signature is the eleven property types followed by the int mask and
        // DefaultConstructorMarker, the shape Kotlin emits for a constructor with default
        // arguments.
        val localConstructor = constructorRef ?:
            FatturaBozzaRichiesta::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaPrimitiveType,
                OffsetDateTime::class.java, String::class.java, List::class.java, String::class.java,
                Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                    constructorRef = it
            }

        val vararg = arrayOfNulls<Any?>(13)
        // Required properties are checked only after the whole object is consumed, so an absent
        // key throws missingProperty naming that property.
        vararg[0] = codiceBiller ?: throw Util.missingProperty("codiceBiller", "codiceBiller", reader)
        vararg[1] = contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader)
        vararg[2] = descrizioneBiller ?: throw Util.missingProperty("descrizioneBiller", "descrizioneBiller", reader)
        vararg[3] = numeroFattura ?: throw Util.missingProperty("numeroFattura", "numeroFattura", reader)
        vararg[4] = importo ?: throw Util.missingProperty("importo", "importo", reader)
        vararg[5] = dataScadenzaFattura
        vararg[6] = codiceFiscale
        vararg[7] = condivisione
        vararg[8] = facilitatore
        vararg[9] = idOneClickCollegata
        vararg[10] = idContattoBeneficiario
        // Example: an object with the five required keys plus "codice fiscale": null leaves mask0
        // at -1 and -65 = -65, so codiceFiscale is passed as null explicitly while parameters 5
        // and 7 to 10 take their defaults.
        vararg[11] = mask0
        // Slot for the DefaultConstructorMarker parameter, which is passed as null.
        vararg[12] = null
        return localConstructor.newInstance(*vararg)
    }

    override fun toJson(writer: JsonWriter, value: FatturaBozzaRichiesta?) {
        // This adapter itself rejects a null root value; callers that need null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in options order with the same spellings, including the spaced ones, so
        // fromJson reads this output back onto the same properties.
        writer.name("codiceBiller")
        stringAdapter.toJson(writer, value.codiceBiller)
        writer.name("contoValrenex")
        longAdapter.toJson(writer, value.contoValrenex)
        writer.name("descrizioneBiller")
        stringAdapter.toJson(writer, value.descrizioneBiller)
        writer.name("numeroFattura")
        stringAdapter.toJson(writer, value.numeroFattura)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("data scadenza fattura")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenzaFattura)
        writer.name("codice fiscale")
        nullableStringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("condivisione")
        listOfCondivisioneAdapter.toJson(writer, value.condivisione)
        writer.name("facilitatore")
        nullableStringAdapter.toJson(writer, value.facilitatore)
        writer.name("idOneClickCollegata")
        nullableLongAdapter.toJson(writer, value.idOneClickCollegata)
        writer.name("idContattoBeneficiario")
        nullableLongAdapter.toJson(writer, value.idContattoBeneficiario)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(FatturaBozzaRichiesta)"
    }
}
