/*
 * Reads and writes WidgetCategory as a JSON object with a single key, data, holding a list of
 * Category handled by an element adapter from the supplied Moshi. fromJson marks in a bit mask
 * whether data appeared, then builds the result through a reflected constructor that is looked up
 * once and kept in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Resolved once for the parameterized List<Category> type rather than on every call.
     */
    private val listAdapter: JsonAdapter<List<Category>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<WidgetCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetCategory)"

    override fun fromJson(reader: JsonReader): WidgetCategory {
        var data_: List<Category>? = null
        // Each property read clears its bit; properties whose bit stays set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data_ = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<WidgetCategory> = constructorRef
            ?: WidgetCategory::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // mask0 is -2 when data was read and stays -1 when it was absent; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            data_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetCategory?) {
        @Suppress("NAME_SHADOWING") val value = requireNotNull(value) {
                    "value was null! Wrap in .nullSafe() to write nullable values."
                }
                writer.beginObject()
                writer.name("data")
                listAdapter.toJson(writer, value.data)
                writer.endObject()
    }
    }
