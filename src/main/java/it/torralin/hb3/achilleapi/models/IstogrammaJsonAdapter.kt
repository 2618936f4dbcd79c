/*
 * Converts Istogramma to and from JSON objects with the keys header, dati and divisa, passing each
 * value to an adapter obtained from the Moshi instance given at construction. Reading collects the
 * three values and a bit mask of the keys that appeared. It then builds the object through a
 * reflected default-arguments constructor, which is looked up once and cached. Writing emits all
 * three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class IstogrammaJsonAdapter(moshi: Moshi) : JsonAdapter<Istogramma>() {

    /**
     * selectName returns the position of a name in this list, so 0, 1 and 2 in fromJson stand for
     * header, dati and divisa; the two must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "dati", "divisa")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter(Header::class.java, emptySet(), "header")

    private val datiAdapter: JsonAdapter<Map<String, IstogrammaElemento>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, IstogrammaElemento::class.java),
        emptySet(), "dati")

    private val divisaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "divisa")

    @Volatile
    private var cachedConstructor: Constructor<Istogramma>? = null

    override fun fromJson(reader: JsonReader): Istogramma {
        reader.beginObject()

        var header: Header? = null
        var dati: Map<String, IstogrammaElemento>? = null
        var divisa: String? = null
        // A cleared bit tells the default-arguments constructor that the value was read from JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = headerAdapter.fromJson(reader)
                    // Clears bit 0 for the first constructor parameter, and the other keys clear
                    // bits 1 and 2, so reading only header and divisa leaves mask0 as -1 &
                    // 0xfffffffe & 0xfffffffb = 0xfffffffa.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dati = datiAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    divisa = divisaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Istogramma> = cachedConstructor.let {
            it ?: Istogramma::class.java.getDeclaredConstructor(Header::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
                    cachedConstructor = it
                }
        }
        return localConstructor.newInstance(header, dati, divisa, mask0, null)
    }

	override fun toString(): String {
		return "GeneratedJsonAdapter(Istogramma)"
	}

    override fun toJson(writer: JsonWriter, value: Istogramma?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerAdapter.toJson(writer, value.header)
        writer.name("dati")
        datiAdapter.toJson(writer, value.dati)
        writer.name("divisa")
        divisaAdapter.toJson(writer, value.divisa)
        writer.endObject()
    }
}
