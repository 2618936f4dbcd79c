/*
 * Converts WatchlistQuotazioni to and from JSON objects with five keys. fromJson stores each known
 * key in a local and records which keys appeared in a bit mask. It then builds the object through
 * Kotlin's synthetic default-arguments constructor, so absent keys get the class's defaults. That
 * constructor is found by reflection once and kept in constructorRef. toJson writes the same keys
 * in a fixed order through the string, list and integer adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter per la produzione di WatchlistQuotazioni
 */
internal class WatchlistQuotazioniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WatchlistQuotazioni>() {
    /**
     * Opzioni JSON
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceWatchlist", "nomeWatchlist", "tipoWatchlist", "quotazioni", "totaleQuotazioni")

    /**
     * Adapter per i campi stringa
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceWatchlist")

    /**
     * Adapter per il campo 'quotazioni'
     */
    private val listAdapter: JsonAdapter<List<WatchlistQuotazione>> = moshi.adapter(Types.newParameterizedType(List::class.java, WatchlistQuotazione::class.java), emptySet(), "quotazioni")

    /**
     * Adapter per il campo 'totaleQuotazioni'
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totaleQuotazioni")

    /**
     * Costruttore con maschera dei valori di default, memorizzato al primo utilizzo
     */
    @Volatile
    private var constructorRef: Constructor<WatchlistQuotazioni>? = null

    /**
     * Deserializza un oggetto WatchlistQuotazioni dal JSON
     *
     * @param reader JsonReader
     *
     * @return Oggetto costruito
     */
    override fun fromJson(reader: JsonReader): WatchlistQuotazioni {
        // All bits start set, and a set bit n makes the constructor use parameter n's default.
        // Example: if only nomeWatchlist (bit 1) and quotazioni (bit 3) arrive, the mask is -1 and
        // ~2 and ~8 = 0xfffffff5 (-11), so the other three parameters get defaults.
        var _mask0 = -1
        reader.beginObject()
        var _codiceWatchlist: String? = null
        var _nomeWatchlist: String? = null
        var _tipoWatchlist: String? = null
        var _quotazioni: List<WatchlistQuotazione>? = null
        var _totaleQuotazioni: Int? = null
        while (reader.hasNext()) {
            // Branch indices follow the order of names in options; -1 means an unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // skipped here, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _codiceWatchlist = stringAdapter.fromJson(reader)
                    // The bit is cleared even if the value read is null, so an explicit JSON null
                    // replaces the default; for a repeated key the last value wins.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    _nomeWatchlist = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    _tipoWatchlist = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    _quotazioni = listAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    _totaleQuotazioni = integerAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The volatile field is read once into a local. Two first calls at the same time may each
        // look up the constructor and store it, with the same result.
        val _constructorRef = this.constructorRef
        val _result = if (_constructorRef == null) {
            // These types must match the synthetic constructor exactly: the properties in
            // declaration order, totaleQuotazioni as a boxed Int, then the int mask and the
            // marker. Changing the properties without changing this list makes the lookup throw
            // NoSuchMethodException.
            val constructor = WatchlistQuotazioni::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
            constructor
        } else {
            _constructorRef
        }
        return _result.newInstance(_codiceWatchlist, _nomeWatchlist, _tipoWatchlist, _quotazioni, _totaleQuotazioni, _mask0, null)
    }

    /**
     * Serializza un oggetto WatchlistQuotazioni in JSON
     *
     * @param writer JsonWriter
     * @param value Oggetto da serializzare
     */
    override fun toJson(writer: JsonWriter, value: WatchlistQuotazioni?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties are written too, through the same adapters.
        writer.name("codiceWatchlist")
        stringAdapter.toJson(writer, value.codiceWatchlist)
        writer.name("nomeWatchlist")
        stringAdapter.toJson(writer, value.nomeWatchlist)
        writer.name("tipoWatchlist")
        stringAdapter.toJson(writer, value.tipoWatchlist)
        writer.name("quotazioni")
        listAdapter.toJson(writer, value.quotazioni)
        writer.name("totaleQuotazioni")
        integerAdapter.toJson(writer, value.totaleQuotazioni)
        writer.endObject()
    }

    /**
     * @return Stringa rappresentativa
     */
    override fun toString(): String = "GeneratedJsonAdapter(WatchlistQuotazioni)"
}
