/*
 * Converts JSON objects to Country values and back. fromJson reads keys in any order into locals
 * and records in a bitmask which keys appeared. It then calls Country's default-argument
 * constructor through cached reflection, so absent keys get their declared defaults. toJson writes
 * all four keys in a fixed order. Both field adapters come from the Moshi instance passed in, so
 * any adapters registered there for String or Boolean apply too.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Country>() {
  /**
   * The position of each key here is the index selectName returns, and so the mask bit that field
   * owns.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "countryName",
      "continentName", "enabledStatus")

  /**
   * Shared by all three String fields, whatever its name says.
   */
  private val countryCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryCode")

  private val enabledStatusAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabledStatus")

  /**
   * Filled on the first fromJson call and reused after that; volatile so a constructor stored by
   * one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<Country>? = null

  override fun fromJson(reader: JsonReader): Country? {
    reader.beginObject()
    var countryCode: String? = null
    var countryName: String? = null
    var continentName: String? = null
    var enabledStatus: Boolean? = null
    // All bits set means every parameter takes its default, and each key read clears its own bit.
    // With only countryName present, the mask ends as 0xfffffffd, so the other three use their
    // defaults.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryCode = countryCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          countryName = countryCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          continentName = countryCodeAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          enabledStatus = enabledStatusAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Country> = constructorRef ?: Country::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the marker parameter of the synthetic constructor, after the mask.
    return localConstructor.newInstance(
      countryCode,
      countryName,
      continentName,
      enabledStatus,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: Country?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("countryCode")
    countryCodeAdapter.toJson(writer, value.countryCode)
    writer.name("countryName")
    countryCodeAdapter.toJson(writer, value.countryName)
    writer.name("continentName")
    countryCodeAdapter.toJson(writer, value.continentName)
    writer.name("enabledStatus")
    enabledStatusAdapter.toJson(writer, value.enabledStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Country").append(')')
  }
}
