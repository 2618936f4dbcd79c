/*
 * Maps JSON objects to IndirizzoDatiAnagrafici and back for Moshi. fromJson records which of the
 * five keys appeared in a bit mask. It then calls the data class's defaults constructor, found by
 * reflection on the first call and cached, so missing keys take the declared null defaults. toJson
 * writes every property in the same order as the read options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class IndirizzoDatiAnagraficiJsonAdapter(moshi: Moshi) : JsonAdapter<IndirizzoDatiAnagrafici>() {
    /**
     * The position of each name here selects the when branch, the mask bit and the constructor
     * argument slot.
     */
    val options: JsonReader.Options = JsonReader.Options.of("via", "localita", "cap", "comune", "provincia")

    /**
     * Via is read and written by whatever adapter Moshi supplies for that type, so its nested JSON
     * shape is handled there.
     */
    val viaAdapter: JsonAdapter<Via?> = moshi.adapter(Via::class.java, emptySet(), "via")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "localita")

    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cap")

    /**
     * Looked up lazily in fromJson; a concurrent first call may repeat the lookup but stores an
     * equivalent constructor.
     */
    @Volatile
    var constructorRef: Constructor<IndirizzoDatiAnagrafici>? = null

    override fun fromJson(reader: JsonReader): IndirizzoDatiAnagrafici {
        reader.beginObject()
        var via: Via? = null
        var localita: String? = null
        var cap: Int? = null
        var comune: String? = null
        var provincia: String? = null
        // Example: an object holding only cap clears bit 2, so mask0 = -1 & ~4 = -5 and the other
        // four properties get their null defaults. An empty object keeps -1 and yields an all-null
        // value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    via = viaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    localita = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    cap = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->  {
                    comune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->  {
                    provincia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 make the synthetic constructor use the default value of that property
        val localConstructor: Constructor<IndirizzoDatiAnagrafici> = this.constructorRef
            ?: IndirizzoDatiAnagrafici::class.java.getDeclaredConstructor(
                Via::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order must match the getDeclaredConstructor types above, with mask0 before the
        // null marker.
        return localConstructor.newInstance(
            via,
            localita,
            cap,
            comune,
            provincia,
            mask0,
            null
        )
    }

    /**
     * Every key is written even when its property is null; whether such a pair appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: IndirizzoDatiAnagrafici?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("via")
        viaAdapter.toJson(writer, value_.via)
        writer.name("localita")
        stringAdapter.toJson(writer, value_.localita)
        writer.name("cap")
        integerAdapter.toJson(writer, value_.cap)
        writer.name("comune")
        stringAdapter.toJson(writer, value_.comune)
        writer.name("provincia")
        stringAdapter.toJson(writer, value_.provincia)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("IndirizzoDatiAnagrafici")
            append(')')
        }

}
