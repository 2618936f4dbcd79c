/*
 * Reads and writes OrdiniTitolo JSON objects that have a codiceIsin string and an ordini list.
 * fromJson clears one mask bit per key found and passes the mask to the reflected
 * default-arguments constructor, which is cached after the first read. toJson writes both keys in
 * the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class OrdiniTitoloJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrdiniTitolo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("codiceIsin", "ordini")

    private val codiceIsinAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceIsin")
    /**
     * Built from the parameterized type List<Ordine>, so Moshi supplies a list adapter that reads
     * each element with Ordine's own adapter.
     */
    private val ordiniAdapter: JsonAdapter<List<Ordine>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Ordine::class.java), emptySet(), "ordini")

    @Volatile
    private var constructorCache: Constructor<OrdiniTitolo>? = null

    override fun fromJson(reader: JsonReader): OrdiniTitolo {
        var codiceIsin: String? = null
        var ordini: List<Ordine>? = null
        // Bits left set tell the synthetic constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. codiceIsin clears bit 0 and ordini clears bit 1, so an
            // object with only ordini leaves mask0 as 0xfffffffd and codiceIsin takes its default.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    codiceIsin = codiceIsinAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    ordini = ordiniAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrdiniTitolo> = this.constructorCache ?: OrdiniTitolo::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }

        return localConstructor.newInstance(codiceIsin, ordini, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: OrdiniTitolo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceIsin")
        this.codiceIsinAdapter.toJson(writer, value.codiceIsin)
        writer.name("ordini")
        this.ordiniAdapter.toJson(writer, value.ordini)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrdiniTitolo)"
}
