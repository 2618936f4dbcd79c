/*
 * Converts ContattoEmailReqRes to and from a JSON object with four keys: seq, indirizzo, isDefault
 * and etichetta. fromJson routes each key to a Long, String or Boolean adapter, keeps the value in
 * a local and clears one bit per key seen. The final mask tells the cached reflective constructor
 * which properties fall back to their defaults. toJson writes all four keys in declaration order
 * and reuses one string adapter for both text fields.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoEmailReqResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContattoEmailReqRes>() {

    /**
     * The order here fixes the selectName indexes 0 to 3 and the bits 1, 2, 4 and 8 cleared in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seq",
        "indirizzo",
        "isDefault",
        "etichetta"
    )

    /**
     * Uses the boxed Long type so that a JSON null reads as null rather than failing; the Boolean
     * adapter below does the same.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "seq"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "indirizzo"
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDefault"
        )

    @Volatile
    private var constructorRef: Constructor<ContattoEmailReqRes>? =
        null

    override fun fromJson(reader: JsonReader): ContattoEmailReqRes {
        var seq: Long? = null
        var indirizzo: String? = null
        var isDefault: Boolean? = null
        var etichetta: String? = null
        // For the input {"seq":5,"etichetta":"casa"}, -1 and 1.inv() gives -2, then and 8.inv()
        // gives -10. Bits 1 and 2 stay set, so indirizzo and isDefault take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    seq = longAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    indirizzo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    etichetta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // The parameter types mirror the constructor: boxed Long and Boolean for the nullable
        // properties, then the Int mask, then the marker type, whose argument is passed as null.
        val localConstructor = constructorRef ?:
        ContattoEmailReqRes::class.java.getDeclaredConstructor(java.lang.Long::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        return localConstructor.newInstance(
            seq,
            indirizzo,
            isDefault,
            etichetta,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoEmailReqRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("seq")
        longAdapter.toJson(writer, value.seq)
        writer.name("indirizzo")
        stringAdapter.toJson(writer, value.indirizzo)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("etichetta")
        stringAdapter.toJson(writer, value.etichetta)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ContattoEmailReqRes").append(')')
        }
}
