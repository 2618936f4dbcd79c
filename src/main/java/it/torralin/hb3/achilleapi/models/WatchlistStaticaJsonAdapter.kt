/*
 * Converts WatchlistStatica to and from JSON objects with the keys nome and items. The items array
 * is handled by a list adapter for WatchlistStaticaItem. fromJson marks which keys appeared in a
 * bit mask and builds the object through the cached synthetic default-arguments constructor.
 * toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WatchlistStaticaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WatchlistStatica>() {
    /**
     * Opzioni
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nome", "items")

    /**
     * Adapter di deserializzazione
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nome")

    /**
     * Adapter di deserializzazione
     */
    private val listAdapter: JsonAdapter<List<WatchlistStaticaItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, WatchlistStaticaItem::class.java), emptySet(), "items")

    /**
     * Costruttore con maschera dei valori di default, memorizzato al primo utilizzo
     */
    @Volatile
    private var constructorRef: Constructor<WatchlistStatica>? = null

    override fun fromJson(reader: JsonReader): WatchlistStatica {
        // Bit 0 belongs to nome and bit 1 to items. Example: an empty object {} leaves the mask at
        // -1, so both properties take their defaults.
        var _mask0 = -1
        reader.beginObject()
        var _nome: String? = null
        var _items: List<WatchlistStaticaItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped and do not change the mask.
                    reader.skipValue()
                }
                0 -> {
                    _nome = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The list adapter reads each array element as a WatchlistStaticaItem.
                    _items = listAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val _constructorRef = this.constructorRef
        val _result = if (_constructorRef == null) {
            // The constructor is looked up only when the cache is empty. The parameter list must
            // follow the property order, then the int mask and the marker.
            val constructor = WatchlistStatica::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor
        } else {
            _constructorRef
        }
        return _result.newInstance(_nome, _items, _mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WatchlistStatica?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("items")
        // A null items value goes through the list adapter like any other value.
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchlistStatica)"
}
