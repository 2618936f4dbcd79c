/*
 * Converts Soglia to and from a JSON object holding two amounts, a flag and a value of the nested
 * CondizioneAlertSaldoConto type. Each key is decoded and encoded by a delegate adapter obtained
 * from the Moshi instance when this adapter is built. fromJson accepts keys in any order, skips
 * unknown ones and tracks which keys were seen in a bitmask. It then builds the object through
 * Kotlin's defaults constructor, while toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SogliaJsonAdapter(moshi: Moshi) : JsonAdapter<Soglia>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("importoSogliaCarte",
            "importoSogliaConto",
            "gestioneAlertSaldoConto",
            "condizioneAlertSaldoConto")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "importoSogliaCarte")
    /**
     * The boxed Boolean type lets a missing or null flag stay null rather than becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gestioneAlertSaldoConto")
    private val condizioneAdapter: JsonAdapter<Soglia.CondizioneAlertSaldoConto?> =
        moshi.adapter(Soglia.CondizioneAlertSaldoConto::class.java, emptySet(),
            "condizioneAlertSaldoConto")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; until then, each
     * thread may perform its own lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Soglia>? = null

    override fun fromJson(reader: JsonReader): Soglia {
        var importoSogliaCarte: Double? = null
        var importoSogliaConto: Double? = null
        var gestioneAlertSaldoConto: Boolean? = null
        var condizioneAlertSaldoConto: Soglia.CondizioneAlertSaldoConto? = null
        // Bits 0 to 3 follow the options order. If only gestioneAlertSaldoConto and
        // condizioneAlertSaldoConto arrive, bits 2 and 3 are cleared: -1 and 0xfffffffb and
        // 0xfffffff7 = -13. Bits 0 and 1 stay set, so both amounts take the defaults Soglia
        // declares.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    importoSogliaCarte = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    importoSogliaConto = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    gestioneAlertSaldoConto = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    condizioneAlertSaldoConto = condizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The argument types must match Soglia's constructor parameters in order, plus the mask
        // and the marker, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<Soglia> =
            this.constructorRef ?: Soglia::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType, Soglia.CondizioneAlertSaldoConto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            importoSogliaCarte,
            importoSogliaConto,
            gestioneAlertSaldoConto,
            condizioneAlertSaldoConto,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Soglia?) {
        // A null Soglia is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("importoSogliaCarte")
        doubleAdapter.toJson(writer, value_.importoSogliaCarte)
        writer.name("importoSogliaConto")
        doubleAdapter.toJson(writer, value_.importoSogliaConto)
        writer.name("gestioneAlertSaldoConto")
        booleanAdapter.toJson(writer, value_.gestioneAlertSaldoConto)
        writer.name("condizioneAlertSaldoConto")
        condizioneAdapter.toJson(writer, value_.condizioneAlertSaldoConto)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Soglia").append(')')
    }
}
