/*
 * Converts ParametriAssegniVersati to and from JSON for Moshi. fromJson reads the object's keys in
 * any order and decodes dordedex and parametri through nested adapters, clearing mask bits 0 and
 * 1; it skips any other key. The mask then tells the cached defaults constructor which arguments
 * to replace with their defaults. toJson writes both keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriAssegniVersatiJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriAssegniVersati>() {

    /**
     * Index 0 is "dordedex" and index 1 is "parametri", matching the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), kotlin.collections.emptySet(), "dordedex")

    private val parametriAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), kotlin.collections.emptySet(), "parametri")

    /**
     * Looked up on the first fromJson and reused afterwards, though concurrent first calls may
     * each perform the lookup.
     */
    @Volatile private var constructorRef: Constructor<ParametriAssegniVersati>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriAssegniVersati)"
    }

    override fun fromJson(reader: JsonReader): ParametriAssegniVersati {

        var dordedex: List<SaldoRapporto>? = null

        var parametri: Map<String, Any?>? = null
        // Bits start set and each key read clears its own. With only "parametri" present the mask
        // is 0xFFFFFFFE, so dordedex takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are read again, so the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Matches the constructor Kotlin generates for default arguments: dordedex, parametri, the
        // int mask and a trailing marker.
        val localConstructor: Constructor<ParametriAssegniVersati> = this.constructorRef ?: ParametriAssegniVersati::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The marker argument is passed as null. A mask of -1, left by an empty object, gives both
        // properties their null defaults.
        return localConstructor.newInstance(dordedex, parametri, mask0, null)
    }

    /**
     * Rejects a null value, so a nullable field of this type needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ParametriAssegniVersati?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }
}
