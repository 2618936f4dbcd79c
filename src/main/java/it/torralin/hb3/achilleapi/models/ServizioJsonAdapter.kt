/*
 * Converts Servizio to and from a JSON object. fromJson matches each key against options, reads
 * its value with the String or Canale adapter, and clears one mask bit per key it finds. It then
 * builds the object through the cached Kotlin constructor that fills in defaults, so absent keys
 * keep their declared defaults. toJson writes all five keys in a fixed order, reusing the same two
 * value adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServizioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Servizio>() {
    /**
     * The index order must match the when branches and the mask bits: codiceArea 0,
     * funzioneSmsAlert 1, funzioneIhb 2, sms 3, email 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceArea",
        "funzioneSmsAlert", "funzioneIhb", "sms", "email")

    /**
     * One adapter serves all three String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "codiceArea")

    /**
     * One adapter serves both sms and email.
     */
    private val nullableCanaleAdapter: JsonAdapter<Canale?> = moshi.adapter<Canale?>(Canale::class.java,
        emptySet(), "sms")

    @Volatile
    private var constructorRef: Constructor<Servizio>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Servizio)"

    override fun fromJson(reader: JsonReader): Servizio {
        var codiceArea: String? = null
        var funzioneSmsAlert: String? = null
        var funzioneIhb: String? = null
        var sms: Canale? = null
        var email: Canale? = null
        // -1 marks every parameter as defaulted until its key is read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are consumed and dropped, so they do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    funzioneSmsAlert = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    funzioneIhb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sms = nullableCanaleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    email = nullableCanaleAdapter.fromJson(reader)
                    // Bit 4 marks email. If the JSON holds only sms and email, mask0 ends as
                    // 0xffffffe7, and the three string fields keep their defaults.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list must mirror the property order, followed by the Int mask and the
        // marker; any change to Servizio's properties must be matched here.
        val localConstructor: Constructor<Servizio> = this.constructorRef
                ?: Servizio::class.java.getDeclaredConstructor(
                String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType,
                Canale::class.javaObjectType, Canale::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(codiceArea, funzioneSmsAlert, funzioneIhb,
            sms, email, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Servizio?) {
        // A null value throws here; a caller that needs to handle null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, and null values follow the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("codiceArea")
        this.nullableStringAdapter.toJson(writer, value.codiceArea)
        writer.name("funzioneSmsAlert")
        this.nullableStringAdapter.toJson(writer, value.funzioneSmsAlert)
        writer.name("funzioneIhb")
        this.nullableStringAdapter.toJson(writer, value.funzioneIhb)
        writer.name("sms")
        this.nullableCanaleAdapter.toJson(writer, value.sms)
        writer.name("email")
        this.nullableCanaleAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
