/*
 * Converts MessaggioAllegato to and from JSON objects with Moshi. fromJson walks the object's
 * keys, hands each known key's value to a shared adapter for that property type, and records in a
 * bit mask which keys appeared. It then builds the instance through Kotlin's default-argument
 * constructor, which is found by reflection once and then cached. toJson writes all seven keys in
 * a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessaggioAllegatoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessaggioAllegato>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches and mask
   * bits in fromJson depend on this order; adding or reordering keys means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentType", "id", "data",
      "dimensione", "height", "name", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentType")

  /**
   * Requests the boxed Long type, matching the nullable id property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One Int adapter serves dimensione, height and width alike.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dimensione")

  /**
   * Cached constructor; volatile so a lookup made on one thread is seen by others, and a race at
   * worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MessaggioAllegato>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MessaggioAllegato)"

  override fun fromJson(reader: JsonReader): MessaggioAllegato {
    // Starts with all 32 bits set, and each key read clears its own bit (bit 0 for contentType
    // through bit 6 for width); a bit left set tells the default-argument constructor to use that
    // property's default. Example: {"id":5,"name":"x"} clears bits 1 and 5, leaving 0xffffffdd, so
    // the other five properties take their null defaults.
    var mask0 = -1
    var contentType: String? = null
    var id: Long? = null
    var `data`: String? = null
    var dimensione: Int? = null
    var height: Int? = null
    var name: String? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          contentType = stringAdapter.fromJson(reader)
          // A key present with a JSON null still clears its bit, which gives the same result
          // because every default here is null; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          `data` = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dimensione = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          height = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          width = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<MessaggioAllegato> =
        this.constructorRef ?:
        MessaggioAllegato::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Arguments follow property declaration order, then the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(
        contentType,
        id,
        `data`,
        dimensione,
        height,
        name,
        width,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written; every key is then written even when its property
   * is null, with null handling left to the field adapters.
   */
  override fun toJson(writer: JsonWriter, value: MessaggioAllegato?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("contentType")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("data")
    stringAdapter.toJson(writer, value.`data`)
    writer.name("dimensione")
    integerAdapter.toJson(writer, value.dimensione)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("width")
    integerAdapter.toJson(writer, value.width)
    writer.endObject()
  }
}
