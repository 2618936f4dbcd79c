/*
 * JSON adapter for WidgetAssetDebtType. One String adapter handles both keys, unknown keys are
 * skipped, and objects are built through the cached default-argument constructor together with a
 * presence mask.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetAssetDebtTypeJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetAssetDebtType>() {
  @Volatile
  private var constructorRef: Constructor<WidgetAssetDebtType>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetAssetDebtType)"

  override fun fromJson(reader: JsonReader): WidgetAssetDebtType {
    // Only two bits matter here: 0x1 for name and 0x2 for value. Parsing {"value":"x"} ends with a
    // mask of -3, which leaves name at its default of null.
    var mask0 = -1
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    // The reader must leave this object fully consumed before a parent adapter continues.
    reader.endObject()
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // The trailing int and marker parameters select the synthetic constructor, which applies
      // defaults for the bits still set; the plain two-argument constructor would not apply them.
      val constructorResult = WidgetAssetDebtType::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructorResult
      constructorResult.newInstance(name, value, mask0, null)
    } else {
      localConstructor.newInstance(name, value, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WidgetAssetDebtType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
