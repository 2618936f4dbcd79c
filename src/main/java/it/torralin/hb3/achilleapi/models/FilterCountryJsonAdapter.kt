/*
 * Maps FilterCountry to and from a two-key JSON object. fromJson skips unknown keys and clears a
 * mask bit for each known key it reads. It then builds the object through the default-arguments
 * constructor, which is cached after the first reflective lookup. toJson names both keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterCountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterCountry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlEnabledCountryList",
      "controlDisabledCountryList")

  /**
   * Built for List<String> and shared by both list properties.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "controlEnabledCountryList")

  @Volatile
  private var constructorRef: Constructor<FilterCountry>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(FilterCountry)"

  public override fun fromJson(reader: JsonReader): FilterCountry? {
    reader.beginObject()
    var controlEnabledCountryList: List<String>? = null
    var controlDisabledCountryList: List<String>? = null
    // Bit 0 is controlEnabledCountryList and bit 1 is controlDisabledCountryList. An object
    // holding only the disabled list ends with mask 0xFFFFFFFD, so bit 0 stays set and the enabled
    // list takes its null default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          controlEnabledCountryList = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          controlDisabledCountryList = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val localConstructor: Constructor<FilterCountry> = this.constructorRef ?: FilterCountry::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        /* controlEnabledCountryList = */ controlEnabledCountryList,
        /* controlDisabledCountryList = */ controlDisabledCountryList,
        /* mask0 = */mask0,
        /* DefaultConstructorMarker = */null
    )
  }

  public override fun toJson(writer: JsonWriter, value: FilterCountry?) {
    // Null input throws before any output is written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlEnabledCountryList")
    listOfStringAdapter.toJson(writer, value.controlEnabledCountryList)
    writer.name("controlDisabledCountryList")
    listOfStringAdapter.toJson(writer, value.controlDisabledCountryList)
    writer.endObject()
  }
}
