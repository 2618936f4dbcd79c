/*
 * Converts WidgetAssetDebtData to and from JSON for Moshi. fromJson matches each key against a
 * fixed name table. It decodes the four text fields through one shared String adapter and the two
 * numbers through one Double adapter. It then builds the instance through the reflected
 * default-argument constructor, cached on first use. toJson emits all six properties in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetAssetDebtDataJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetAssetDebtData>() {
  @Volatile
  private var constructorRef: Constructor<WidgetAssetDebtData>? = null

  /**
   * The order here fixes the indexes that selectName returns, and the when branches and mask bits
   * below depend on them; reordering one without the others assigns values to the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("label", "count", "value", "type", "countValue",
          "assetDebtValue")

  /**
   * Reused for label, count, value and type, which are all String?.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * Uses the boxed Double type, so a JSON null becomes a null Double instead of failing as a
   * primitive would.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "countValue")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetAssetDebtData)"

  override fun fromJson(reader: JsonReader): WidgetAssetDebtData {
    // Bit i marks constructor parameter i as still needing its default; countValue is bit 4 (0x10)
    // and assetDebtValue is bit 5 (0x20). Reading only label and countValue leaves ~0x11, which is
    // -18.
    var mask0 = -1
    var label: String? = null
    var count: String? = null
    var value: String? = null
    var type: String? = null
    var countValue: Double? = null
    var assetDebtValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          count = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          countValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          assetDebtValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // The parameter list matches the compiler-generated constructor: the six properties, then
      // the int mask, then the marker, which is passed as null.
      val constructorResult = WidgetAssetDebtData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructorResult
      constructorResult.newInstance(label, count, value, type, countValue, assetDebtValue, mask0,
          null)
    } else {
      localConstructor.newInstance(label, count, value, type, countValue, assetDebtValue, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WidgetAssetDebtData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("count")
    stringAdapter.toJson(writer, value.count)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("countValue")
    doubleAdapter.toJson(writer, value.countValue)
    writer.name("assetDebtValue")
    doubleAdapter.toJson(writer, value.assetDebtValue)
    writer.endObject()
  }
}
