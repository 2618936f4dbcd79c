/*
 * Converts DatiRiepilogativiTOLRest to and from JSON with Moshi. fromJson collects the four known
 * keys into locals and clears one bit of an int mask for each key found. It then passes the values
 * and the mask to a cached reflected constructor, which applies the defaults for bits still set.
 * toJson writes the four keys in a fixed order, and options indices, mask bits and constructor
 * parameter order must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DatiRiepilogativiTOLRestJsonAdapter(moshi: Moshi) :
        JsonAdapter<DatiRiepilogativiTOLRest>() {
    /**
     * Index order here drives the branches and mask bits: saldoTotale is 0 and dataSaldo is 3.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("saldoTotale",
                    "dettagli",
                    "rendimentoTotale",
                    "dataSaldo")

    /**
     * Shared by saldoTotale and rendimentoTotale.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(java.lang.Double::class.java, emptySet(), "saldoTotale")

    private val listAdapter: JsonAdapter<List<DettagliElementoRest>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DettagliElementoRest::class.java),
                    emptySet(), "dettagli")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataSaldo")

    @Volatile
    private var constructorRef: Constructor<DatiRiepilogativiTOLRest>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DatiRiepilogativiTOLRest {
        var result: DatiRiepilogativiTOLRest
        // Only bits 0 to 3 matter here. An object with just dataSaldo leaves the mask at -1 with
        // bit 3 cleared, which is -9, so the first three properties take their null defaults.
        var mask: Int = -1
        var totalBalance: Double? = null
        var details: List<DettagliElementoRest>? = null
        var totalYield: Double? = null
        var balanceDate: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields in the
                    // payload don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    totalBalance = doubleAdapter.fromJson(reader)
                    mask = mask and 4294967294L.toInt()
                }

                1 -> {
                    details = listAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }

                2 -> {
                    totalYield = doubleAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }

                3 -> {
                    balanceDate = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }
            }
        }
        reader.endObject()

        var localConstructor: Constructor<DatiRiepilogativiTOLRest>? = this.constructorRef
        if (localConstructor == null) {
            // Double::class.javaObjectType is java.lang.Double, which matches the boxed Double?
            // parameters. The trailing Int and marker types select Kotlin's constructor that fills
            // in defaults.
            localConstructor = DatiRiepilogativiTOLRest::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, List::class.java,
                    Double::class.javaObjectType, OffsetDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The marker argument is null, and any property whose bit is still set receives its
        // default instead of the local's value.
        val localResult = localConstructor!!.newInstance(totalBalance, details,
                totalYield, balanceDate, mask,
                null)
        result = localResult
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DatiRiepilogativiTOLRest?) {
        // A null root value throws; callers writing nullable values wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saldoTotale")
        doubleAdapter.toJson(writer, value.totalBalance)
        writer.name("dettagli")
        listAdapter.toJson(writer, value.details)
        writer.name("rendimentoTotale")
        doubleAdapter.toJson(writer, value.totalYield)
        writer.name("dataSaldo")
        offsetDateTimeAdapter.toJson(writer, value.balanceDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DatiRiepilogativiTOLRest)"
}
