/*
 * Converts a WidgetPuzzleQuery to and from a JSON object with Moshi. fromJson reads the keys in
 * any order, matches each against the options table, hands its value to one of four adapters
 * chosen by type, and builds the query after the object closes. toJson writes all nine keys in a
 * fixed order. The four adapters are built once, from the Moshi instance given to the constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WidgetPuzzleQueryJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetPuzzleQuery>() {
    /**
     * The position of each name is the number selectName returns and fromJson's when branches on,
     * so reordering this list without renumbering those branches puts values into the wrong
     * properties; "limit" sits at index 3 and goes to limit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataRange", "relationships", "categoryIds", "limit", "includeTags", "excludeTags", "pageSize", "search", "sortOrder")

    /**
     * javaObjectType gives java.lang.Integer instead of primitive int, so the list elements and
     * the limit and pageSize values are boxed and may be null.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "categoryIds")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    /**
     * Serves dataRange, relationships, includeTags and excludeTags; the last argument does not tie
     * it to one property.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "includeTags")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "search")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetPuzzleQuery)"

    override fun fromJson(reader: JsonReader): WidgetPuzzleQuery {
        var dataRange: List<String>? = null
        var relationships: List<String>? = null
        var categoryIds: List<Int>? = null
        var limit: Int? = null
        var includeTags: List<String>? = null
        var excludeTags: List<String>? = null
        var pageSize: Int? = null
        var search: String? = null
        var sortOrder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch simply assigns, so a key that appears twice is read twice and the later
            // value wins.
            when (reader.selectName(options)) {
                0 -> dataRange = nullableListOfStringAdapter.fromJson(reader)
                1 -> relationships = nullableListOfStringAdapter.fromJson(reader)
                2 -> categoryIds = nullableListOfIntAdapter.fromJson(reader)
                3 -> limit = nullableIntAdapter.fromJson(reader)
                4 -> includeTags = nullableListOfStringAdapter.fromJson(reader)
                5 -> excludeTags = nullableListOfStringAdapter.fromJson(reader)
                6 -> pageSize = nullableIntAdapter.fromJson(reader)
                7 -> search = nullableStringAdapter.fromJson(reader)
                8 -> sortOrder = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so its name and then
                    // its whole value, nested objects or arrays included, are skipped before the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every default is null, so an absent key and a JSON null give the same value.
        return WidgetPuzzleQuery(dataRange, relationships, categoryIds, limit, includeTags, excludeTags, pageSize, search, sortOrder)
    }

    override fun toJson(writer: JsonWriter, value: WidgetPuzzleQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null; the writer's serializeNulls setting
        // decides whether such a pair reaches the output, and by default it is dropped.
        writer.name("dataRange")
        nullableListOfStringAdapter.toJson(writer, value.dataRange)
        writer.name("relationships")
        nullableListOfStringAdapter.toJson(writer, value.relationships)
        writer.name("categoryIds")
        nullableListOfIntAdapter.toJson(writer, value.categoryIds)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("includeTags")
        nullableListOfStringAdapter.toJson(writer, value.includeTags)
        writer.name("excludeTags")
        nullableListOfStringAdapter.toJson(writer, value.excludeTags)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value.pageSize)
        writer.name("search")
        nullableStringAdapter.toJson(writer, value.search)
        writer.name("sortOrder")
        nullableStringAdapter.toJson(writer, value.sortOrder)
        writer.endObject()
    }
}
