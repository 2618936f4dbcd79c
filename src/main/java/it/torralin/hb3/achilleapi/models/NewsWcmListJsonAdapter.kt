/*
 * Converts NewsWcmList to and from a JSON object with a single news key holding an array of
 * NewsWcm. fromJson reads that key, if present, through a List adapter whose elements go through
 * Moshi's adapter for NewsWcm. It tracks presence in bit 0 of mask0 and builds the object with the
 * cached default-arguments constructor. toJson writes the list back under news.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsWcmListJsonAdapter : JsonAdapter<NewsWcmList> {

    private val options: JsonReader.Options = JsonReader.Options.of("news")

    @Volatile
    private var constructorRef: Constructor<NewsWcmList>? = null

    private val newsListAdapter: JsonAdapter<List<NewsWcm>?>

    constructor(moshi: Moshi) : super() {
        // The parameterized List<NewsWcm> type makes Moshi build a list adapter for that element
        // type rather than for a raw List.
        this.newsListAdapter = moshi.adapter<List<NewsWcm>?>(
            Types.newParameterizedType(List::class.java, NewsWcm::class.java),
            emptySet<Annotation?>(),
            "news"
        )
    }

    override fun fromJson(reader: JsonReader): NewsWcmList {
        var news: List<NewsWcm>? = null
        // Un bit azzerato indica un campo presente nel JSON; i bit rimasti attivi usano il valore di default
        var mask0 = -1

        // An object without news leaves mask0 at -1, so the constructor uses its null default.
        // {"news":[]} clears bit 0 and passes the empty list.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    news = this.newsListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<NewsWcmList> = this.constructorRef
            ?: NewsWcmList::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(news, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsWcmList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val it = value
        writer.beginObject()
        writer.name("news")
        this.newsListAdapter.toJson(writer, it.news)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsWcmList)"
    }
}
