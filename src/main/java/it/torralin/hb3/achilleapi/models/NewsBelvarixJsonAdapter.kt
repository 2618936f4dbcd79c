/*
 * Converts NewsBelvarix to and from a JSON object with the keys totaleNews and news. fromJson
 * decodes each recognised key with its delegate, clears that key's bit in a mask and skips unknown
 * keys. It then calls a constructor that is looked up once and cached. toJson writes both keys in
 * a fixed order.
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
 * Handles NewsBelvarix. news is read as a list whose elements follow NewsItem's own JSON mapping.
 */
class NewsBelvarixJsonAdapter(moshi: Moshi) : JsonAdapter<NewsBelvarix>() {
    /**
     * Index 0 is totaleNews and index 1 is news, matching the when branches and mask bits 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totaleNews",
        "news"
    )
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totaleNews")
    private val newsAdapter: JsonAdapter<List<NewsItem>?> =
        moshi.adapter<List<NewsItem>>(Types.newParameterizedType(List::class.java, NewsItem::class.java), emptySet(), "news")

    /**
     * Cached after the first fromJson call. Volatile makes it visible across threads, and racing
     * first calls may each repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NewsBelvarix>? = null

    @Suppress("NewApi")
    override fun fromJson(reader: JsonReader): NewsBelvarix {
        reader.beginObject()
        var totaleNews: Int? = null
        var news: List<NewsItem>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the default value
        var mask0 = -1
        while (reader.hasNext()) {
            // An unmatched key returns -1. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    totaleNews = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    news = newsAdapter.fromJson(reader)
                    // Example: a body with only news gives -1 and 2.inv() = -3. Bit 0 is still
                    // set, so totaleNews uses its default.
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is Integer, List, the int mask and a marker passed as null. It must track
        // NewsBelvarix's two properties in order.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<NewsBelvarix> = constructorRef
            ?: NewsBelvarix::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            totaleNews,
            news,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsBelvarix?) {
        // A null value throws; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. Null values are kept or dropped according to the writer's
        // serializeNulls setting.
        writer.name("totaleNews")
        intAdapter.toJson(writer, value.totaleNews)
        writer.name("news")
        newsAdapter.toJson(writer, value.news)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsBelvarix)"
}
