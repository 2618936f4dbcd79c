/*
 * Converts WatchlistStaticaItem to and from JSON objects with the keys mercato and codice, both
 * read and written by one string adapter. fromJson records the keys it finds in a mask and then
 * calls the cached synthetic constructor, so a missing key falls back to the property default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter JSON per WatchlistStaticaItem
 */
internal class WatchlistStaticaItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WatchlistStaticaItem>() {
    /**
     * Opzioni JSON
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice")

    /**
     * Adapter di deserializzazione
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mercato")

    /**
     * Costruttore con maschera dei valori di default, memorizzato al primo utilizzo
     */
    @Volatile
    private var constructorRef: Constructor<WatchlistStaticaItem>? = null

    override fun fromJson(reader: JsonReader): WatchlistStaticaItem {
        // Bit 0 belongs to mercato and bit 1 to codice. Example: with only codice present, the
        // mask becomes -1 and ~2 = -3, so mercato keeps its default.
        var _mask0 = -1
        reader.beginObject()
        var _mercato: String? = null
        var _codice: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped, and so is its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _mercato = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _codice = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val _constructorRef = this.constructorRef
        val _result = if (_constructorRef == null) {
            // The types are the two String properties, the int mask and the marker. Adding a
            // property means changing options, the mask bits and this list together.
            val constructor = WatchlistStaticaItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor
        } else {
            _constructorRef
        }
        // The last argument fills the marker slot, which is passed as null.
        return _result.newInstance(_mercato, _codice, _mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WatchlistStaticaItem?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are always written in this order, even when their values are null.
        writer.name("mercato")
        stringAdapter.toJson(writer, value.mercato)
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchlistStaticaItem)"
}
