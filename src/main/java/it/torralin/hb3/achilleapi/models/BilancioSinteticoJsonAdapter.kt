/*
 * Converts BilancioSintetico to and from a JSON object with the keys nomiMesi, entrateMesi,
 * usciteMesi and divisa. fromJson reads the keys in any order into locals and records in a bit
 * mask which ones appeared. It then builds the object through the Kotlin defaults constructor,
 * which is looked up by reflection once and cached. toJson writes all four keys in a fixed order.
 * The two List<Double> fields share one delegate adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class BilancioSinteticoJsonAdapter(moshi: Moshi) : JsonAdapter<BilancioSintetico>() {
    /**
     * The position of each key in this list is what selectName returns, so the order must match
     * the when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nomiMesi", "entrateMesi", "usciteMesi", "divisa")
    private val nomiMesiAdapter: JsonAdapter<List<String>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "nomiMesi"
    )
    private val entrateMesiAdapter: JsonAdapter<List<Double>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            List::class.java,
            Double::class.javaObjectType
        ), emptySet(), "entrateMesi"
    )
    private val divisaAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "divisa"
    )

    /**
     * Set on the first decode and volatile, so other threads see the stored reference; concurrent
     * first calls may each look the constructor up, which only repeats equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<BilancioSintetico>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BilancioSintetico)"
    }

    override fun fromJson(reader: JsonReader): BilancioSintetico {
        var result: BilancioSintetico
        // Every bit starts set, meaning "use the default", and each key that is read clears its
        // own bit (nomiMesi is bit 0, divisa is bit 3); reading only nomiMesi and divisa leaves
        // 0xFFFFFFF6, so entrateMesi and usciteMesi take their declared defaults.
        var mask = -1
        reader.beginObject()
        var nomiMesi: List<String>? = null
        var entrateMesi: List<Double>? = null
        var usciteMesi: List<Double>? = null
        var divisa: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their value; a key that
                    // appears twice keeps the later value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nomiMesi = nomiMesiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    entrateMesi = entrateMesiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    usciteMesi = entrateMesiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    divisa = divisaAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = BilancioSintetico::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter that exists only to tell the defaults
        // constructor apart from the normal one.
        result = localConstructor.newInstance(nomiMesi, entrateMesi, usciteMesi, divisa, mask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: BilancioSintetico?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nomiMesi")
        nomiMesiAdapter.toJson(writer, value.nomiMesi)
        writer.name("entrateMesi")
        entrateMesiAdapter.toJson(writer, value.entrateMesi)
        writer.name("usciteMesi")
        entrateMesiAdapter.toJson(writer, value.usciteMesi)
        writer.name("divisa")
        divisaAdapter.toJson(writer, value.divisa)
        writer.endObject()
    }
}
