/*
 * Converts ParametriAssegni to and from JSON for Moshi. fromJson walks the object once and routes
 * each known key through a nested adapter, clearing one mask bit for each key it sees. It then
 * builds the instance through the Kotlin defaults constructor, which the adapter caches. toJson
 * writes the three properties in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriAssegniJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriAssegni>() {

    /**
     * selectName returns the position in this list, so 0, 1 and 2 must stay in step with the when
     * branches and with mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedexItalia", "dordedexEstero", "parametri")

    // Shared by "dordedexItalia" and "dordedexEstero".
    private val dordedexItaliaAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), kotlin.collections.emptySet(), "dordedexItalia")

    /**
     * Decodes the parametri object as a map with string keys and untyped values.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "parametri")

    /**
     * Filled on the first fromJson call so later calls skip the reflective lookup. Volatile makes
     * a stored value visible to other threads. Two first calls at once may each look it up and
     * store an equal constructor.
     */
    @Volatile private var constructorRef: Constructor<ParametriAssegni>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriAssegni)"
    }

    override fun fromJson(reader: JsonReader): ParametriAssegni {

        var dordedexItalia: List<SaldoRapporto>? = null

        var dordedexEstero: List<SaldoRapporto>? = null

        var parametri: Map<String, Any?>? = null
        // All bits start set; each key read clears its bit. Set bits make the constructor use the
        // default, so reading only "dordedexEstero" leaves 0xFFFFFFFD, with bits 0 and 2 still
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again and its later value wins, while its bit
            // stays clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedexItalia = dordedexItaliaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dordedexEstero = dordedexItaliaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // This parameter list is the synthetic constructor Kotlin adds for default arguments: the
        // three properties, the int mask and a marker, which is passed as null.
        val localConstructor: Constructor<ParametriAssegni> = this.constructorRef ?: ParametriAssegni::class.java.getDeclaredConstructor(List::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(dordedexItalia, dordedexEstero, parametri, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriAssegni?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedexItalia")
        dordedexItaliaAdapter.toJson(writer, value.dordedexItalia)
        writer.name("dordedexEstero")
        dordedexItaliaAdapter.toJson(writer, value.dordedexEstero)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }
}
