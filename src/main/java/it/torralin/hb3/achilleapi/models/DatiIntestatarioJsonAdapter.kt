/*
 * Converts DatiIntestatario to and from a JSON object with six keys. Reading walks the object key
 * by key and hands each value to a type-specific delegate adapter, taken from the Moshi instance
 * when this adapter is built. It also records in a bit mask which keys were seen. The mask goes to
 * the class's synthetic defaults constructor, which is found by reflection once and then cached.
 * Writing sends all six keys, in fixed order, through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for DatiIntestatario
 */
public class DatiIntestatarioJsonAdapter(moshi: Moshi) : JsonAdapter<DatiIntestatario>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branch numbers in fromJson. The order also follows the constructor parameters, and so the
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ndg", "nominativo", "ruolo", "rapportoCointestato",
            "rapportoDelega", "dordedex")

    /**
     * Delegates are resolved once per adapter instance. The trailing property name only labels
     * lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ndg")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "nominativo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "rapportoCointestato")

    /**
     * MutableList::class.java is java.util.List at runtime, so this List<Long> adapter serves the
     * read-only List property directly.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            Long::class.javaObjectType), emptySet(), "dordedex")

    @Volatile
    private var constructorRef: Constructor<DatiIntestatario>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiIntestatario)"

    override fun fromJson(reader: JsonReader): DatiIntestatario {
        // All bits set means every parameter takes its default, and each key read clears its bit.
        // For example, if only ndg and dordedex are present, -1 and ~1 and ~32 gives -34.
        var mask0 = -1
        var ndg: Long? = null
        var nominativo: String? = null
        var ruolo: String? = null
        var rapportoCointestato: Boolean? = null
        var rapportoDelega: Boolean? = null
        var dordedex: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the name is not in options. The name and its whole value,
                    // including any nested structure, are skipped, so extra keys do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value still clears its bit, so the constructor
                    // gets null rather than the property's default. A repeated key overwrites the
                    // earlier value.
                    ndg = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nominativo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ruolo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    rapportoCointestato = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    rapportoDelega = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    dordedex = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DatiIntestatario> =
            this.constructorRef ?: DatiIntestatario::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, MutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Arguments follow the declared parameter order, then the mask, then null in the marker
        // slot. For parameters whose bit is still set, the constructor uses the default and
        // ignores the null placeholder passed here.
        return localConstructor.newInstance(
            ndg,
            nominativo,
            ruolo,
            rapportoCointestato,
            rapportoDelega,
            dordedex,
            mask0,
            null
                )
    }

    override fun toJson(writer: JsonWriter, value_: DatiIntestatario?) {
        if (value_ == null) {
            // Null has to be handled outside this method, by wrapping the adapter with nullSafe(),
            // because the output always begins an object.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six names are written even when values are null. Whether a null pair actually
        // appears depends on the writer's serializeNulls setting.
        writer.name("ndg")
        longAdapter.toJson(writer, value_.ndg)
        writer.name("nominativo")
        nullableStringAdapter.toJson(writer, value_.nominativo)
        writer.name("ruolo")
        nullableStringAdapter.toJson(writer, value_.ruolo)
        writer.name("rapportoCointestato")
        nullableBooleanAdapter.toJson(writer, value_.rapportoCointestato)
        writer.name("rapportoDelega")
        nullableBooleanAdapter.toJson(writer, value_.rapportoDelega)
        writer.name("dordedex")
        nullableListOfLongAdapter.toJson(writer, value_.dordedex)
        writer.endObject()
    }
}
