package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * Reads and writes ElencoNews using the keys news and totNews; any other key sets nothing.
 */
class ElencoNewsJsonAdapter(moshi: c0) :
    r<ElencoNews>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "news",
      "totNews"
  )

  private val newsAdapter: r<List<News>?> = moshi.d(
      ca.i.a.d.b.b.f1(
          List::class.java,
          News::class.java
      ), emptySet(), "news"
  )

  private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(), "totNews")

  @Volatile
  private var constructorRef: Constructor<ElencoNews>? = null

  override fun a(reader: JsonReader): ElencoNews {
    reader.c()
    var _n: List<News>? = null
    var _tn: String? = null
    // Bit 0 tracks news and bit 1 tracks totNews. Reading both gives mask 0xfffffffc, so neither
    // default is used.
    var mask: Int = -1
    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          reader.t()
          reader.z()
        }
        0 -> {
          _n = newsAdapter.a(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          _tn = stringAdapter.a(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.e()

    var ct = constructorRef
    if (ct == null) {
      // Parameter types must match the property order, followed by the Int mask.
      ct =
          ElencoNews::class.java.getDeclaredConstructor(
              List::class.java, String::class.java,
              Int::class.javaPrimitiveType, b.c
          )
      constructorRef = ct
    }

    return ct.newInstance(_n, _tn, mask, null)
  }

  override fun f(writer: z, value: ElencoNews?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // Both keys are always written, in declaration order.
    writer.h("news")
    newsAdapter.f(writer, value.news)
    writer.h("totNews")
    stringAdapter.f(writer, value.totNews)
    writer.f()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ElencoNews)"
  }
}
