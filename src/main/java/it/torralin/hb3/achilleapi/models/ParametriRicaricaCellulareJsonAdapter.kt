/*
 * Maps ParametriRicaricaCellulare to and from a JSON object with the two optional keys dordedex
 * and parametri. fromJson fills local variables from delegate adapters and clears one mask bit for
 * each key it sees. It passes the values and the mask to the class's default-argument constructor,
 * which it finds by reflection on first use and keeps in constructorRef. toJson writes both keys
 * in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriRicaricaCellulareJsonAdapter(moshi: Moshi) :
        JsonAdapter<ParametriRicaricaCellulare>() {
    /**
     * Index 0 is dordedex and index 1 is parametri; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    private val nullableListOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * Values in the map are read as Moshi's generic types, such as nested maps, lists, strings,
     * Double and Boolean.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "parametri")

    /**
     * The constructor is cached so that the reflective lookup normally runs once per adapter;
     * volatile publishes the cached value to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriRicaricaCellulare>? = null

    override fun fromJson(reader: JsonReader): ParametriRicaricaCellulare {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any?>? = null
        // mask0 starts as all ones. Bit 0 is dordedex and bit 1 is parametri, and a bit that is
        // still set makes the constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
                    // Clearing bit 0 tells the constructor to keep the value read here instead of
                    // the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // For example, if only "parametri" is seen, the mask is 0xfffffffd, so
                    // dordedex takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ParametriRicaricaCellulare> =
            this.constructorRef ?: ParametriRicaricaCellulare::class.java.getDeclaredConstructor(
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Storing the constructor that was found lets later calls skip the lookup.
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(
                dordedex,
                parametri,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter,
            value: ParametriRicaricaCellulare?) {
        // A null value is rejected; callers that need nulls must use the nullSafe wrapper that the
        // message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriRicaricaCellulare)"
}
