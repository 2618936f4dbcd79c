/*
 * Converts StampaRequestAutenticata to and from a JSON object with the keys funzione, credenziale
 * and url. Reading stores each known value and records in a bit mask which keys were seen, then
 * builds the object through the class's synthetic defaults constructor, which is looked up once by
 * reflection and cached. Writing emits all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StampaRequestAutenticataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StampaRequestAutenticata>() {
  /**
   * Key order sets the indices that selectName returns: 0 for funzione, 1 for credenziale and 2
   * for url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "funzione")

  private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter<CredenzialeDispositiva?>(CredenzialeDispositiva::class.java, emptySet(),
      "credenziale")

  /**
   * Resolved on the first read. Concurrent first reads may each look it up, and the volatile write
   * makes the cached reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<StampaRequestAutenticata>? = null

  public override fun fromJson(reader: JsonReader): StampaRequestAutenticata {
    var funzione: String? = null
    var url: String? = null
    // A set bit means that parameter was absent and takes its Kotlin default. Each matched key
    // clears its bit; for example, input with only url leaves -1 and 0xfffffffb, so funzione and
    // credenziale use their defaults.
    var mask0 = -1
    var credenziale: CredenzialeDispositiva? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          funzione = this.stringAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so null is passed instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          credenziale = this.credenzialeDispositivaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val localConstructor = constructorRef ?:
        StampaRequestAutenticata::class.java.getDeclaredConstructor(String::class.java,
        CredenzialeDispositiva::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The final null fills the marker parameter, which only gives the synthetic constructor its
    // distinct signature.
    return localConstructor.newInstance(
        funzione,
        credenziale,
        url,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null. Whether null properties still emit
   * their key depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: StampaRequestAutenticata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("funzione")
    this.stringAdapter.toJson(writer, value.funzione)
    writer.name("credenziale")
    this.credenzialeDispositivaAdapter.toJson(writer, value.credenziale)
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * Capacity 48 covers the 46 characters of the result.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("StampaRequestAutenticata").append(')') }
}
