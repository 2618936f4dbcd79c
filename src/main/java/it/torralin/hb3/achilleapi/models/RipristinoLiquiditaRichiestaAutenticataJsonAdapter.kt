/*
 * Converts RipristinoLiquiditaRichiestaAutenticata to and from a JSON object through Moshi.
 * fromJson walks the object's keys, decodes each known one with the delegate adapter for its type
 * and clears that key's bit in an Int mask. After endObject it calls the data class's
 * default-arguments constructor, looked up once by reflection and kept in constructorRef, with the
 * eight values, the mask and a null marker. toJson emits all eight keys in declaration order. A
 * new or reordered property needs matching changes in options, the when branches, the mask bits
 * and the constructor parameter list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class RipristinoLiquiditaRichiestaAutenticataJsonAdapter(moshi: Moshi):
        JsonAdapter<RipristinoLiquiditaRichiestaAutenticata>() {
    /**
     * Capacity 61 is the exact length: 21 prefix characters, 39 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("RipristinoLiquiditaRichiestaAutenticata").append(')')
    }

    /**
     * Index i here is both the when branch and the mask bit for that key, so the order must match
     * the constructor parameters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("funzione", "credenziale", "pan", "numeroConto",
            "dataNascita", "periodoRiferimento", "importo", "divisa")

    /**
     * Shared by funzione, pan and divisa.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "funzione")

    private val credentialAdapter: JsonAdapter<CredenzialeDispositiva> =
        moshi.adapter<CredenzialeDispositiva>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "numeroConto")

    /**
     * Shared by dataNascita and periodoRiferimento.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dataNascita")

    /**
     * java.lang.Double matches the nullable Double type of importo.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "importo")

    @Volatile
    private var constructorRef: Constructor<RipristinoLiquiditaRichiestaAutenticata>? = null

    public override fun fromJson(reader: JsonReader): RipristinoLiquiditaRichiestaAutenticata {
        reader.beginObject()
        // A cleared bit tells the synthetic constructor that the value was read and needs no default
        var mask = -1
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var pan: String? = null
        var numeroConto: Long? = null
        var dataNascita: OffsetDateTime? = null
        var periodoRiferimento: OffsetDateTime? = null
        var importo: Double? = null
        var divisa: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    // 4294967294 as Int is -2 (0xFFFFFFFE), so only bit 0 is cleared.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    credenziale = credentialAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }
                3 -> {
                    numeroConto = longAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }
                4 -> {
                    dataNascita = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967279L.toInt()
                }
                5 -> {
                    periodoRiferimento = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967263L.toInt()
                }
                6 -> {
                    importo = doubleAdapter.fromJson(reader)
                    // Clears bit 6 (0xFFFFFFBF, or -65 as Int).
                    mask = mask and 4294967231L.toInt()
                }
                7 -> {
                    divisa = stringAdapter.fromJson(reader)
                    // Clears bit 7 (0xFFFFFF7F). When all eight keys are present, bits 0 through 7
                    // are cleared and the mask ends as -256.
                    mask = mask and 4294967167L.toInt()
                }
            }
        }
        reader.endObject()
        // The types listed must mirror the eight properties in order, with boxed Long and Double
        // for the nullable numbers, followed by the primitive Int mask and the marker class; a
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<RipristinoLiquiditaRichiestaAutenticata> = constructorRef ?:
                 RipristinoLiquiditaRichiestaAutenticata::class.java.getDeclaredConstructor(
                 String::class.java, CredenzialeDispositiva::class.java, String::class.java, Long::class.javaObjectType,
                 OffsetDateTime::class.java, OffsetDateTime::class.java, Double::class.javaObjectType, String::class.java,
                 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Any bit still set selects the default null for that property, so a missing key and a
        // JSON null end up alike. The final argument is the null marker.
        return localConstructor.newInstance(
            funzione,
            credenziale,
            pan,
            numeroConto,
            dataNascita,
            periodoRiferimento,
            importo,
            divisa,
            mask,
            null)
    }

    public override fun toJson(writer: JsonWriter, value: RipristinoLiquiditaRichiestaAutenticata?) {
        // A null top-level value throws; nullSafe() around this adapter writes null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order for every property, including null ones, through
        // the delegate adapter for each type.
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credentialAdapter.toJson(writer, value.credenziale)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("numeroConto")
        longAdapter.toJson(writer, value.numeroConto)
        writer.name("dataNascita")
        offsetDateTimeAdapter.toJson(writer, value.dataNascita)
        writer.name("periodoRiferimento")
        offsetDateTimeAdapter.toJson(writer, value.periodoRiferimento)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.endObject()
    }
}
