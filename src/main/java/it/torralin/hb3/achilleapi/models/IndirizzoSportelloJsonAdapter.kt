/*
 * Converts IndirizzoSportello to and from a JSON object with five optional string keys. fromJson
 * reads the keys in any order through the options table and parses each value with the shared
 * string adapter. It records which keys appeared in a bit mask, then builds the object through the
 * Kotlin defaults constructor, which is looked up once by reflection and kept in constructorRef.
 * toJson writes all five keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndirizzoSportelloJsonAdapter(moshi: Moshi) : JsonAdapter<IndirizzoSportello>() {

    /**
     * The index of each name here sets three things: the selectName result, the mask bit and the
     * constructor argument position. All three must stay aligned when a key is added or moved.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("via", "localita", "zip", "comune", "provincia")

    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "via")

    @Volatile
    @JvmField
    var constructorRef: Constructor<IndirizzoSportello>? = null

    override fun fromJson(reader: JsonReader): IndirizzoSportello {
        reader.beginObject()

        var via: String? = null
        var localita: String? = null
        var zip: String? = null
        var comune: String? = null
        var provincia: String? = null
        // A cleared bit marks a property read from JSON; the defaults constructor fills in the others.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    via = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    localita = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    zip = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    comune = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    provincia = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<IndirizzoSportello> = this.constructorRef ?:
        IndirizzoSportello::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only zip and comune leaves mask at 0xfffffff3. The constructor then
        // keeps those two values and applies defaults for via, localita and provincia, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(via, localita, zip, comune, provincia, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IndirizzoSportello?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("via")
        stringAdapter.toJson(writer, value.via)
        writer.name("localita")
        stringAdapter.toJson(writer, value.localita)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("comune")
        stringAdapter.toJson(writer, value.comune)
        writer.name("provincia")
        stringAdapter.toJson(writer, value.provincia)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndirizzoSportello)"
    }
}
