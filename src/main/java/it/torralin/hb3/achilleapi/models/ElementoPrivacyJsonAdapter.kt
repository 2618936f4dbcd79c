/*
 * Converts ElementoPrivacy to and from a JSON object with six keys. fromJson reads the keys in any
 * order and records in a bit mask which keys it saw. It then builds the object through the class's
 * default-arguments constructor, so any key that is absent takes the default declared on the
 * class. toJson writes all six keys in one fixed order. The three value adapters each serve two
 * fields, and the constructor, found by reflection, is cached for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElementoPrivacyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ElementoPrivacy>() {
    /**
     * The position of each key in this list is the index that selectName returns, so the branches
     * in fromJson and their mask bits must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceDato",
        "descrizioneDato",
        "consenso",
        "data",
        "agenzia",
        "privFi"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "codiceDato")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "descrizioneDato")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "consenso")

    /**
     * Set on the first fromJson call; if two threads race to fill it, both store the same
     * constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<ElementoPrivacy>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ElementoPrivacy)"

    override fun fromJson(reader: JsonReader): ElementoPrivacy {
        var codiceDato: Int? = null
        var descrizioneDato: String? = null
        var consenso: Boolean? = null
        var data: String? = null
        var agenzia: Int? = null
        var privFi: Boolean? = null
        // Starts with every bit set, meaning every parameter takes its default; each key read
        // clears its own bit. Example: reading only codiceDato and consenso gives -1 and ~1 and
        // ~4, which is -6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    codiceDato = intAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, so toInt() gives -2, which clears only bit 0. A
                    // JSON null still clears the bit, so the constructor gets null instead of the
                    // default.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    descrizioneDato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    consenso = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    data = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> {
                    agenzia = intAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }
                5 -> {
                    privFi = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // The synthetic Kotlin constructor takes the six values, then the mask, then a marker
            // parameter, which is passed as null.
            localConstructor = ElementoPrivacy::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, // codiceDato
                String::class.java, // descrizioneDato
                Boolean::class.javaObjectType, // consenso
                String::class.java, // data
                Int::class.javaObjectType, // agenzia
                Boolean::class.javaObjectType, // privFi
                Int::class.javaPrimitiveType, // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            )
            cachedConstructor = localConstructor
        }

        return localConstructor.newInstance(
            codiceDato, descrizioneDato, consenso, data, agenzia, privFi, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ElementoPrivacy?) {
        // A null value is rejected rather than written; callers that need null output wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceDato")
        intAdapter.toJson(writer, value.codiceDato)

        writer.name("descrizioneDato")
        stringAdapter.toJson(writer, value.descrizioneDato)

        writer.name("consenso")
        booleanAdapter.toJson(writer, value.consenso)

        writer.name("data")
        stringAdapter.toJson(writer, value.data)

        writer.name("agenzia")
        intAdapter.toJson(writer, value.agenzia)

        writer.name("privFi")
        booleanAdapter.toJson(writer, value.privFi)

        writer.endObject()
    }
}
