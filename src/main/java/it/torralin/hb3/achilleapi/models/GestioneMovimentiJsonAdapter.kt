/*
 * Maps GestioneMovimenti to and from a JSON object with the names dataInizio, dataFinale and
 * movimenti. fromJson reads each known name through a delegate adapter, clears that property's bit
 * in a mask and skips unknown names. It then passes the values plus the mask to Kotlin's
 * default-arguments constructor, looked up by reflection on first use and cached. toJson writes
 * all three names, in the same order, through the same delegates.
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

class GestioneMovimentiJsonAdapter(moshi: Moshi) : JsonAdapter<GestioneMovimenti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dataInizio", "dataFinale",
            "movimenti")

    /**
     * Moshi has no built-in adapter for OffsetDateTime, so the Moshi passed in needs one
     * registered, or this lookup throws while the adapter is being built.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(), "dataInizio")

    private val nullableListOfMovimentoAdapter: JsonAdapter<List<Movimento>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Movimento::class.java), kotlin.collections.emptySet(), "movimenti")

    @Volatile
    private var constructorRef: Constructor<GestioneMovimenti>? = null

    override fun fromJson(reader: JsonReader): GestioneMovimenti {
        var dataInizio: OffsetDateTime? = null
        var dataFinale: OffsetDateTime? = null
        var movimenti: List<Movimento>? = null
        // Bit i stands for the i-th constructor parameter. For example, with only dataFinale
        // present, mask0 ends as 0xfffffffd, so dataInizio and movimenti take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataInizio = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dataFinale = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    movimenti = nullableListOfMovimentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the primary constructor followed by the Int mask and the
        // marker. Adding or retyping a property in the data class requires the same change here.
        val localConstructor: Constructor<GestioneMovimenti> = this.constructorRef ?:
                GestioneMovimenti::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
                OffsetDateTime::class.java, List::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                dataInizio,
                dataFinale,
                movimenti,
                mask0,
                null
                )
    }

    /**
     * A null property is still passed to its delegate; the writer's serializeNulls setting decides
     * whether the name is then emitted.
     */
    override fun toJson(writer: JsonWriter, value: GestioneMovimenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataInizio")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataInizio)
        writer.name("dataFinale")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataFinale)
        writer.name("movimenti")
        nullableListOfMovimentoAdapter.toJson(writer, value.movimenti)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("GestioneMovimenti").append(')')
        } 
    }

    
}
