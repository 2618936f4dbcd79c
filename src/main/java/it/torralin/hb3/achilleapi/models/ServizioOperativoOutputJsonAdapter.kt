/*
 * Converts ServizioOperativoOutput to and from a JSON object. fromJson reads the known keys
 * through a shared String adapter and a shared Boolean adapter, and clears one bit of a mask for
 * each key it sees. It then passes the values and the mask to the Kotlin constructor that fills in
 * defaults, found once by reflection and cached in constructorRef. toJson writes all five keys
 * back in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServizioOperativoOutputJsonAdapter (
    moshi: Moshi
) : JsonAdapter<ServizioOperativoOutput>() {
    /**
     * The positions in this list are the selectName results handled in fromJson, and they are also
     * the mask bit numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idServizio", "idStrumento",
        "iban", "defaultRicezione", "defaultInvio")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "idServizio")

    /**
     * The boxed Boolean adapter is used so that a JSON null becomes a null field rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "defaultRicezione")

    @Volatile
    private var constructorRef: Constructor<ServizioOperativoOutput>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ServizioOperativoOutput)"

    override fun fromJson(reader: JsonReader): ServizioOperativoOutput {
        var idServizio: String? = null
        var idStrumento: String? = null
        var iban: String? = null
        var defaultRicezione: Boolean? = null
        var defaultInvio: Boolean? = null
        // All bits start set, so any key never seen leaves its parameter at the declared default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idServizio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    idStrumento = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    defaultRicezione = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    defaultInvio = nullableBooleanAdapter.fromJson(reader)
                    // For JSON with only iban and defaultInvio, mask0 becomes 0xfffffffb and
                    // 0xffffffef combined, 0xffffffeb, so bits 0, 1 and 3 stay set.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Three String types, two Boolean types, the Int mask and the marker, in that order, must
        // match the Kotlin constructor's shape.
        val localConstructor: Constructor<ServizioOperativoOutput> = this.constructorRef
                ?: ServizioOperativoOutput::class.java.getDeclaredConstructor(
            String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null is passed for the marker parameter.
        return localConstructor.newInstance(idServizio, idStrumento, iban, defaultRicezione,
            defaultInvio, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ServizioOperativoOutput?) {
        // A null top-level value is refused here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The field order is fixed; nulls are written or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("idServizio")
        this.nullableStringAdapter.toJson(writer, value.idServizio)
        writer.name("idStrumento")
        this.nullableStringAdapter.toJson(writer, value.idStrumento)
        writer.name("iban")
        this.nullableStringAdapter.toJson(writer, value.iban)
        writer.name("defaultRicezione")
        this.nullableBooleanAdapter.toJson(writer, value.defaultRicezione)
        writer.name("defaultInvio")
        this.nullableBooleanAdapter.toJson(writer, value.defaultInvio)
        writer.endObject()
    }
}
