/*
 * Converts between JSON objects and WidgetPeer values with Moshi. Reading walks the object once:
 * each known name is matched through the options table and decoded by a per-type delegate adapter,
 * and a bitmask records which names were seen. The values and the mask then go to WidgetPeer's
 * Kotlin default-arguments constructor, which is looked up once by reflection and cached. Writing
 * emits the same ten names in the same order. The names in options, the when branches and the
 * constructor's parameter order must therefore stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class WidgetPeerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetPeer>() {

  /**
   * Filled on the first fromJson call. It is volatile so other threads see the stored constructor;
   * a race between threads only repeats the reflective lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<WidgetPeer>? = null

  /**
   * selectName returns a name's position in this list. That position is also the bit cleared in
   * mask0 and the constructor parameter the value fills. For example, av_in is index 2, so it
   * clears bit 2 and becomes the third argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "currency", "av_in",
      "av_buy", "av_saving", "av_inValue", "av_buyValue", "av_savingValue", "user", "community")

  private val resultAdapter: JsonAdapter<WidgetPeerResult> = moshi.adapter(WidgetPeerResult::class.java, emptySet(), "data")

  /**
   * Shared by currency, av_in, av_buy and av_saving because all four are strings. In the same way,
   * avInValueAdapter serves all three Double fields and userAdapter serves both lists.
   */
  private val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val avInValueAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "avInValue")

  private val userAdapter: JsonAdapter<List<WidgetPeerData>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WidgetPeerData::class.java), emptySet(), "user")

  override fun fromJson(reader: JsonReader): WidgetPeer {
    var result: WidgetPeerResult? = null
    var currency: String? = null
    var avIn: String? = null
    var avBuy: String? = null
    var avSaving: String? = null
    var avInValue: Double? = null
    var avBuyValue: Double? = null
    var avSavingValue: Double? = null
    var user: List<WidgetPeerData>? = null
    var community: List<WidgetPeerData>? = null
    // All bits start set, meaning "use the default" for every parameter, and each branch clears
    // the bit of the field it read. If the JSON holds only currency and user, bits 1 and 8 are
    // cleared and mask0 ends as 0xfffffefd, so only parameters 1 and 8 take the read values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currency = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          avIn = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avBuy = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avSaving = currencyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          avInValue = avInValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          avBuyValue = avInValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          avSavingValue = avInValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          user = userAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          community = userAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.cachedConstructor ?:
        WidgetPeer::class.java.getDeclaredConstructor(WidgetPeerResult::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
    // Passes the read values in parameter order, then mask0 and a null marker. A name that was
    // never seen leaves its local null, and its still-set bit makes the constructor use the
    // declared default instead.
    return localConstructor.newInstance(
        result,
        currency,
        avIn,
        avBuy,
        avSaving,
        avInValue,
        avBuyValue,
        avSavingValue,
        user,
        community,
        mask0,
        null
    )
  }

  /**
   * Writes every field under its JSON name, in the same order as options. With a JsonWriter whose
   * serializeNulls is off, a name whose value is null is dropped from the output.
   */
  override fun toJson(writer: JsonWriter, value: WidgetPeer?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    resultAdapter.toJson(writer, value.data)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("av_in")
    currencyAdapter.toJson(writer, value.avIn)
    writer.name("av_buy")
    currencyAdapter.toJson(writer, value.avBuy)
    writer.name("av_saving")
    currencyAdapter.toJson(writer, value.avSaving)
    writer.name("av_inValue")
    avInValueAdapter.toJson(writer, value.avInValue)
    writer.name("av_buyValue")
    avInValueAdapter.toJson(writer, value.avBuyValue)
    writer.name("av_savingValue")
    avInValueAdapter.toJson(writer, value.avSavingValue)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("community")
    userAdapter.toJson(writer, value.community)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WidgetPeer").append(')') }
}
