/*
 * Converts an AdvisoryMessage to and from a JSON object with the keys detailMsg, msg, msgCode and
 * msgLevel. fromJson reads the keys in any order into locals and records in mask0 which keys were
 * present. It then builds the object through the data class's defaults-aware constructor, which it
 * finds by reflection once and caches in constructorRef. toJson writes all four keys in a fixed
 * order. Both directions use one String adapter and one Int adapter, taken from the Moshi instance
 * when the adapter is created.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdvisoryMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvisoryMessage>() {

    /**
     * Key order here fixes the indices that selectName returns, so the branches in fromJson must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("detailMsg", "msg", "msgCode", "msgLevel")

    /**
     * This adapter is nullable, so a JSON null yields null, and it serves both detailMsg and msg.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "detailMsg")

    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet(), "msgCode")

    @Volatile
    private var constructorRef: Constructor<AdvisoryMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdvisoryMessage)"

    @Suppress("Unchecked_cast", "RedundantNullableReturnType", "UNREACHABLE_CODE")
    override fun fromJson(reader: JsonReader): AdvisoryMessage {
        var detailMsg: kotlin.String? = null
        var msg: kotlin.String? = null
        var msgCode: kotlin.Int? = null
        var msgLevel: kotlin.Int? = null
        // All bits start set, and each branch clears the bit of its own field. Example: input with
        // only msg and msgLevel clears bits 1 and 3, giving 0xfffffff5, so detailMsg and msgCode
        // take their defaults. A repeated key simply overwrites the earlier value.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 ->  {
                    detailMsg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->  {
                    msg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    msgCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 ->  {
                    msgLevel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Il costruttore sintetico applica i valori di default ai campi il cui bit in mask0 è rimasto a 1
        val localConstructor: Constructor<AdvisoryMessage> = this.constructorRef ?: AdvisoryMessage::class.java.getDeclaredConstructor(
            kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaObjectType,
            kotlin.Int::class.javaObjectType, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the constructor's declared order: the four fields, then the mask,
        // then null for the marker parameter.
        return localConstructor.newInstance(
            detailMsg,
            msg,
            msgCode,
            msgLevel,
            mask0,
            null
        )
    }

    /**
     * Every key is written in this fixed order. For a null field, the writer's serializeNulls
     * setting decides whether the key appears.
     */
    override fun toJson(writer: JsonWriter, value_: AdvisoryMessage?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detailMsg")
        nullableStringAdapter.toJson(writer, value_.detailMsg)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("msgCode")
        nullableIntAdapter.toJson(writer, value_.msgCode)
        writer.name("msgLevel")
        nullableIntAdapter.toJson(writer, value_.msgLevel)
        writer.endObject()
    }
}
