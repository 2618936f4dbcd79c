/*
 * Maps ParametriContatti to and from a JSON object with the keys province and parametri, using one
 * nested Moshi adapter per key. fromJson records each key it reads by clearing a mask bit. It then
 * builds the object through the default-argument constructor, which it looks up by reflection on
 * the first call and caches in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriContattiJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriContatti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("province", "parametri")

    private val provinceAdapter: JsonAdapter<List<Province>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            Province::class.java), emptySet(), "province")

    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "parametri")

    /**
     * Volatile, so a constructor cached by one thread is seen by others. A race on the first call
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriContatti>? = null

    override fun fromJson(reader: JsonReader): ParametriContatti {
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        var province: List<Province>? = null
        var parametri: Map<String, Any>? = null
        while (reader.hasNext()) {
            // Keys are matched by their index in options. Any other key has its name and value
            // skipped, so extra fields in the JSON are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    province = provinceAdapter.fromJson(reader)
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    // With both keys read, -1 masked with -2 and -3 gives -4. With neither key
                    // read, the mask stays -1 and both properties take their default of null.
                    mask = mask and 4294967293L.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef: Constructor<ParametriContatti>? = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = ParametriContatti::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(province, parametri, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriContatti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("province")
        provinceAdapter.toJson(writer, value.province)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriContatti)"
}
