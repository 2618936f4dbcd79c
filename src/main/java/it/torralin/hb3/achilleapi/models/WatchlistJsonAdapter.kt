/*
 * Converts between JSON objects with the keys codice, nome and tipo and Watchlist instances using
 * Moshi. fromJson fills one local per key plus a bit mask. It then builds the object through
 * Kotlin's default-argument constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson writes the three properties back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WatchlistJsonAdapter(moshi: Moshi) : JsonAdapter<Watchlist>() {
    /**
     * Each name's position is the index selectName returns and the when branch in fromJson that
     * handles it, so a new key must keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codice",
        "nome",
        "tipo",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codice")
    private val tipoAdapter: JsonAdapter<Watchlist.Tipo> = moshi.adapter(Watchlist.Tipo::class.java, emptySet(), "tipo")

    /**
     * Volatile, so a constructor found by one thread is seen by the others; concurrent first calls
     * may each do the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Watchlist>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Watchlist)"

    override fun fromJson(reader: JsonReader): Watchlist {
        reader.beginObject()
        var codice: String? = null
        var nome: String? = null
        var tipo: Watchlist.Tipo? = null
        // A cleared bit marks a field read from JSON; set bits make the constructor use its default
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    // Bit 0 stands for codice; bits 1 and 2 below stand for nome and tipo. A
                    // repeated key overwrites the earlier value, and its bit simply stays cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nome = stringAdapter.fromJson(reader)
                    // Example: input holding only "nome" gives -1 and 0xfffffffd, which is -3, so
                    // bits 0 and 2 stay set and codice and tipo take the constructor defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tipo = tipoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                    // selectName returns -1 for a key outside options; both the name and its whole
                    // value are skipped, so extra keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameters are the three properties, the Int mask and the marker type, which is the
        // shape Kotlin gives a constructor with default arguments. getDeclaredConstructor throws
        // NoSuchMethodException if Watchlist lacks it.
        val localConstructor: Constructor<Watchlist> = this.constructorRef
            ?: Watchlist::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Watchlist.Tipo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            codice,
            nome,
            tipo,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Watchlist?) {
        // A null top-level value is rejected here; writing null requires the nullSafe() wrapper
        // named in the message.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("nome")
        stringAdapter.toJson(writer, value.nome)
        writer.name("tipo")
        tipoAdapter.toJson(writer, value.tipo)
        writer.endObject()
    }
}
