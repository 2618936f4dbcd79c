/*
 * Reads and writes HelpWcmList as a JSON object whose single key, help, holds an array of HelpWcm.
 * fromJson reads the array if it is present, then builds the instance through a cached reflected
 * constructor; toJson writes the one key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpWcmListJsonAdapter(moshi: Moshi) : JsonAdapter<HelpWcmList>() {
    private val options = JsonReader.Options.of("help")
    /**
     * Types.newParameterizedType gives Moshi the element type, so the returned list adapter
     * decodes each array element with whatever adapter Moshi resolves for HelpWcm.
     */
    private val listAdapter = moshi.adapter<List<HelpWcm>?>(Types.newParameterizedType(List::class.java, HelpWcm::class.java), emptySet(), "help")

    @Volatile
    private var constructorRef: Constructor<HelpWcmList>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(HelpWcmList)"
    }

    override fun fromJson(reader: JsonReader): HelpWcmList? {
        reader.beginObject()
        // Only bit 0 matters: the mask stays -1 when help is absent and becomes -2 once the key is
        // read, even if its value is null.
        var selectMask: Int = -1
        var help: List<HelpWcm>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    help = listAdapter.fromJson(reader)
                    selectMask = selectMask and 0xFFFFFFFEL.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in selectMask tell the defaults constructor which properties were absent.
        val localConstructor: Constructor<HelpWcmList> = this.constructorRef ?:
            HelpWcmList::class.java.getDeclaredConstructor(List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(help, selectMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HelpWcmList?) {
        value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("help")
        listAdapter.toJson(writer, value_.help)
        writer.endObject()
    }
}
