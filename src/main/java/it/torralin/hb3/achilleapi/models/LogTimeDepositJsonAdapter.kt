/*
 * Reads and writes LogTimeDeposit as a JSON object through Moshi, handing each of the four fields
 * to a nullable adapter obtained from the Moshi instance when this adapter is built. fromJson
 * gathers the field values plus a bitmask of which keys appeared, then creates the object through
 * the Kotlin default-argument constructor, found once by reflection and cached. toJson writes the
 * four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class LogTimeDepositJsonAdapter(moshi: Moshi) : JsonAdapter<LogTimeDeposit>() {
    /**
     * The position of each name here fixes the selectName results 0 to 3 handled in fromJson, so
     * reordering the names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numero", "stato", "importo", "dataDecorrenza")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "numero")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "stato")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    private val nullableDateAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDecorrenza")

    // Cached synthetic constructor that applies the defaults selected by the mask.
    @Volatile
    private var constructorRef: Constructor<LogTimeDeposit>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LogTimeDeposit)"

    override fun fromJson(reader: JsonReader): LogTimeDeposit {
        reader.beginObject()
        var numero: Int? = null
        var stato: String? = null
        var importo: Double? = null
        var dataDecorrenza: OffsetDateTime? = null
        // Every bit starts set, meaning use the default; reading a key clears its bit (numero bit
        // 0, stato 1, importo 2, dataDecorrenza 3), so a key sent as JSON null still counts as
        // present.
        var mask0 = -1
        // A key repeated in the input is read again and the last value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // numero
                    numero = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // stato
                    stato = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // importo
                    importo = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    // dataDecorrenza
                    dataDecorrenza = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the four fields, then the int mask and a marker slot; it
        // is looked up on the first call and kept in constructorRef afterwards.
        val localConstructor: Constructor<LogTimeDeposit> = this.constructorRef
                ?: LogTimeDeposit::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        Double::class.javaObjectType,
                        OffsetDateTime::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // With only stato and importo in the JSON, mask0 ends as -1 with bits 1 and 2 cleared,
        // leaving bits 0 and 3 set, so the constructor ignores the numero and dataDecorrenza
        // passed here and applies their declared defaults; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                numero,
                stato,
                importo,
                dataDecorrenza,
                mask0,
                null
        )
    }

    /**
     * All four keys are written even when a field is null, leaving each null to its own adapter,
     * while a null value itself is rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: LogTimeDeposit?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numero")
        nullableIntAdapter.toJson(writer, value.numero)
        writer.name("stato")
        nullableStringAdapter.toJson(writer, value.stato)
        writer.name("importo")
        nullableDoubleAdapter.toJson(writer, value.importo)
        writer.name("dataDecorrenza")
        nullableDateAdapter.toJson(writer, value.dataDecorrenza)
        writer.endObject()
    }


}
