/*
 * Serializes ImportDataQuery as a JSON object with the single key eliminaDuplicazioni, using the
 * boxed Boolean adapter so the value may be null. fromJson follows the same
 * mask-and-cached-constructor pattern as the other adapters here.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImportDataQueryJsonAdapter(moshi: Moshi) : JsonAdapter<ImportDataQuery>() {
    private val options = JsonReader.Options.of("eliminaDuplicazioni")
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "eliminaDuplicazioni")

    /**
     * Null until the first fromJson reaches the lookup; later calls skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<ImportDataQuery>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImportDataQuery)"
    }

    override fun fromJson(reader: JsonReader): ImportDataQuery? {
        reader.beginObject()
        var selectMask: Int = -1
        var eliminaDuplicazioni: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped with its value, so extra fields in the input are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eliminaDuplicazioni = booleanAdapter.fromJson(reader)
                    // Clearing bit 0 tells the constructor the flag was supplied: the mask is -2
                    // when present and -1 when absent.
                    selectMask = selectMask and 0xFFFFFFFEL.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in selectMask tell the defaults constructor which properties were absent.
        val localConstructor: Constructor<ImportDataQuery> = this.constructorRef ?:
            ImportDataQuery::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(eliminaDuplicazioni, selectMask, null)
    }

    /**
     * Writes the key even when the flag is null; the writer's serializeNulls setting decides
     * whether that null pair is kept.
     */
    override fun toJson(writer: JsonWriter, value_: ImportDataQuery?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("eliminaDuplicazioni")
        booleanAdapter.toJson(writer, value_.eliminaDuplicazioni)
        writer.endObject()
    }
}
