/*
 * Converts Book to and from JSON objects with Moshi. fromJson streams the object's names and
 * matches each one against options by index. It hands each value to a per-type adapter that is
 * fetched once from Moshi when the adapter is built, and it clears one mask bit per key it reads.
 * It then builds Book through the synthetic defaults constructor, so that properties whose bit is
 * still set receive their declared default. toJson writes all thirteen properties in a fixed
 * order, and the cached constructor is the only state that changes across calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class BookJsonAdapter(moshi: Moshi) : JsonAdapter<Book>() {
  /**
   * The position of each name here is the index that selectName returns. Index i selects
   * when-branch i and mask bit i, so reordering the names means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceMercato", "codice",
      "codiceIsin", "varPerc", "ultimoPrezzo", "oraUltimoPrezzo", "volTrade", "numDenari",
      "denari", "volumeDenari", "numLettere", "lettere", "volumeLettere")

  /**
   * This String adapter is shared by the three text keys. The last argument only names the
   * property in Moshi error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceMercato")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "varPerc")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "oraUltimoPrezzo")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "volTrade")

  /**
   * One List<Int> adapter serves all four integer-list keys. MutableList is used as the raw type
   * because Kotlin's List maps to java.util.List.
   */
  private val intListAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      Int::class.javaObjectType), emptySet(), "numDenari")

  /**
   * This adapter is shared by the two List<Double> keys, denari and lettere.
   */
  private val doubleListAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Double::class.javaObjectType), emptySet(),
      "denari")

  /**
   * Caches the defaults constructor after the first lookup. If two threads race, both may look it
   * up and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Book>? = null

  override fun toString(): String = buildString(24) {
      append("GeneratedJsonAdapter(").append("Book").append(')') }

  override fun fromJson(reader: JsonReader): Book {
      var marketCode0: String? = null
      var code0: String? = null
      var isinCode0: String? = null
      var variationPercent0: Double? = null
      var lastPrice0: Double? = null
      var lastPriceTime0: OffsetDateTime? = null
      var tradeVolume0: Int? = null
      var bidCounts0: List<Int>? = null
      var bidPrices0: List<Double>? = null
      var bidVolumes0: List<Int>? = null
      var askCounts0: List<Int>? = null
      var askPrices0: List<Double>? = null
      var askVolumes0: List<Int>? = null
      // Starts with all bits set, and reading key i clears bit i. A set bit tells the constructor
      // to use the default. Example: a JSON object holding only codice and varPerc clears bits 1
      // and 3, leaving 0xfffffff5.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // An explicit JSON null still clears the bit. Because every default here is null, a
              // null value and a missing key give the same result.
              marketCode0 = stringAdapter.fromJson(reader)
              // 0xfffffffe does not fit in an Int, so Kotlin reads it as a Long. toInt() turns it
              // into -2, which clears only bit 0.
              mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              code0 = stringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              isinCode0 = stringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              variationPercent0 = doubleAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
              lastPrice0 = doubleAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
          }
          5 -> {
              lastPriceTime0 = offsetDateTimeAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffdf.toInt()
          }
          6 -> {
              tradeVolume0 = integerAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffbf.toInt()
          }
          7 -> {
              bidCounts0 = intListAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffff7f.toInt()
          }
          8 -> {
              bidPrices0 = doubleListAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffeff.toInt()
          }
          9 -> {
              bidVolumes0 = intListAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffdff.toInt()
          }
          10 -> {
              askCounts0 = intListAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffbff.toInt()
          }
          11 -> {
              askPrices0 = doubleListAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffff7ff.toInt()
          }
          12 -> {
              askVolumes0 = intListAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffefff.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<Book> = this.constructorRef ?:
          Book::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
              OffsetDateTime::class.java, Int::class.javaObjectType, MutableList::class.java,
          MutableList::class.java, MutableList::class.java, MutableList::class.java,
          MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The first call looks up the constructor and stores it, and later calls reuse it. The
      // arguments are the thirteen properties in declaration order, then the mask as an int, then
      // null for the DefaultConstructorMarker. The lookup's parameter types must match this same
      // order.
      return localConstructor.newInstance(marketCode0, code0, isinCode0, variationPercent0,
          lastPrice0, lastPriceTime0, tradeVolume0, bidCounts0, bidPrices0, bidVolumes0, askCounts0,
          askPrices0, askVolumes0, mask0, null)
  }

  /**
   * A null Book throws at once. Callers that need nullable values wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Book?) {
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The keys are written in the same order as options, using each property's own adapter.
      writer.beginObject()
      writer.name("codiceMercato")
      stringAdapter.toJson(writer, value.codiceMercato)
      writer.name("codice")
      stringAdapter.toJson(writer, value.codice)
      writer.name("codiceIsin")
      stringAdapter.toJson(writer, value.codiceIsin)
      writer.name("varPerc")
      doubleAdapter.toJson(writer, value.varPerc)
      writer.name("ultimoPrezzo")
      doubleAdapter.toJson(writer, value.ultimoPrezzo)
      writer.name("oraUltimoPrezzo")
      offsetDateTimeAdapter.toJson(writer, value.oraUltimoPrezzo)
      writer.name("volTrade")
      integerAdapter.toJson(writer, value.volTrade)
      writer.name("numDenari")
      intListAdapter.toJson(writer, value.numDenari)
      writer.name("denari")
      doubleListAdapter.toJson(writer, value.denari)
      writer.name("volumeDenari")
      intListAdapter.toJson(writer, value.volumeDenari)
      writer.name("numLettere")
      intListAdapter.toJson(writer, value.numLettere)
      writer.name("lettere")
      doubleListAdapter.toJson(writer, value.lettere)
      writer.name("volumeLettere")
      intListAdapter.toJson(writer, value.volumeLettere)
      writer.endObject()
  }
}
