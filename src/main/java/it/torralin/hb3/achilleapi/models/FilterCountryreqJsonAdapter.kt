/*
 * Reads and writes FilterCountryreq as a JSON object with one key. fromJson skips every other key
 * and uses the mask to record whether controlDisabledCountryList was read. It then builds the
 * object through the cached default-arguments constructor. toJson writes that single key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterCountryreqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterCountryreq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlDisabledCountryList")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "controlDisabledCountryList")

  @Volatile
  private var constructorRef: Constructor<FilterCountryreq>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(FilterCountryreq)"

  public override fun fromJson(reader: JsonReader): FilterCountryreq? {
    reader.beginObject()
    var controlDisabledCountryList: List<String>? = null
    // Only bit 0 is used. If the key is missing, the bit stays set, -1 goes to the constructor and
    // the list takes its null default. Reading the key gives 0xFFFFFFFE.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          controlDisabledCountryList = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val localConstructor: Constructor<FilterCountryreq> = this.constructorRef ?: FilterCountryreq::class.java.getDeclaredConstructor(List::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        /* controlDisabledCountryList = */ controlDisabledCountryList,
        /* mask0 = */mask0,
        /* DefaultConstructorMarker = */null
    )
  }

  public override fun toJson(writer: JsonWriter, value: FilterCountryreq?) {
    // Null input throws before anything is written, so no partial object is emitted.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlDisabledCountryList")
    listOfStringAdapter.toJson(writer, value.controlDisabledCountryList)
    writer.endObject()
  }
}
