/*
 * Converts Andamento to and from a JSON object with Moshi; both of its fields, the movement list
 * and the balance map, are optional. fromJson collects whichever keys appear and records them in a
 * bitmask. It passes that mask to the Kotlin default-argument constructor, which is cached after
 * the first reflective lookup. toJson writes both keys every time.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AndamentoJsonAdapter(moshi: Moshi) : JsonAdapter<Andamento>() {
    private val options: JsonReader.Options = JsonReader.Options.of("movimenti", "saldo")
    /**
     * Both adapters are requested for parameterized types so that Moshi resolves the inner
     * adapters: Movimento elements for the list, and boxed Double values under String keys for the
     * map.
     */
    private val movimentiAdapter: JsonAdapter<List<Movimento>?> = moshi.adapter<List<Movimento>?>(Types.newParameterizedType(List::class.java, Movimento::class.java), emptySet(), "movimenti")
    private val saldoAdapter: JsonAdapter<Map<String, Double>?> = moshi.adapter<Map<String, Double>?>(Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType), emptySet(), "saldo")
    @Volatile
    private var constructorRef: Constructor<Andamento>? = null

    override fun fromJson(reader: JsonReader): Andamento {
        reader.beginObject()
        var movimenti: List<Movimento>? = null
        var saldo: Map<String, Double>? = null
        // Each property read clears its bit, so the constructor keeps the read value instead of the default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    movimenti = movimentiAdapter.fromJson(reader)
                    // Bit 0 belongs to movimenti and bit 1 to saldo. A key sent as JSON null still
                    // clears its bit and yields null.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    saldo = saldoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // The raw List and Map classes match the erased parameter types of that constructor.
        val localConstructor: Constructor<Andamento> = this.constructorRef ?: Andamento::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Example: an object with only a saldo key gives mask 0xFFFFFFFD. saldo is then taken from
        // the JSON, and movimenti falls back to its null default.
        return localConstructor.newInstance(movimenti, saldo, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Andamento?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movimenti")
        movimentiAdapter.toJson(writer, value.movimenti)
        writer.name("saldo")
        saldoAdapter.toJson(writer, value.saldo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Andamento)"
}
