/*
 * Reads and writes ElencoNews as JSON with the keys news and totNews. fromJson reads the list
 * through a parameterized List<News> adapter and clears bit 0 or bit 1 of the mask for each key it
 * finds. It then builds the object via the cached default-argument constructor, so missing keys
 * keep their null defaults. toJson writes both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ElencoNewsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElencoNews>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "news",
      "totNews"
  )

  private val newsAdapter: JsonAdapter<List<News>?> = moshi.adapter(
      com.squareup.moshi.Types.newParameterizedType(
          List::class.java,
          News::class.java
      ), emptySet(), "news"
  )

  /**
   * totNews is read and written as a String, matching its type in the data class.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totNews")

  @Volatile
  private var constructorRef: Constructor<ElencoNews>? = null

  override fun fromJson(reader: JsonReader): ElencoNews {
    reader.beginObject()
    var _n: List<News>? = null
    var _tn: String? = null
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _n = newsAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _tn = stringAdapter.fromJson(reader)
          // For example, input containing only totNews leaves the mask at 0xfffffffd, so news
          // takes its default and totNews takes the read value.
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    var ct = constructorRef
    if (ct == null) {
      ct =
          ElencoNews::class.java.getDeclaredConstructor(
              List::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = ct
    }

    // The order must match the lookup above: news, totNews, the mask, then null for the marker.
    return ct.newInstance(_n, _tn, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ElencoNews?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("news")
    newsAdapter.toJson(writer, value.news)
    writer.name("totNews")
    stringAdapter.toJson(writer, value.totNews)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ElencoNews)"
  }
}
