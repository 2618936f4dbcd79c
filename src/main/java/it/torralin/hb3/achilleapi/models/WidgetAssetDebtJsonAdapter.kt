/*
 * Moshi adapter for the outer WidgetAssetDebt object. Its data list is delegated to the adapter
 * Moshi resolves for List<WidgetAssetDebtData>, and tot and totValue go through String and Double
 * adapters. The keys it finds are tracked in a bitmask, and the result is built through the
 * cached, reflected default-argument constructor. toJson writes data, tot and totValue in that
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetAssetDebtJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetAssetDebt>() {
  @Volatile
  private var constructorRef: Constructor<WidgetAssetDebt>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data", "tot", "totValue")

  private val listOfWidgetAssetDebtDataAdapter: JsonAdapter<List<WidgetAssetDebtData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          WidgetAssetDebtData::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tot")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "totValue")

  override fun toString(): String = "GeneratedJsonAdapter(WidgetAssetDebt)"

  override fun fromJson(reader: JsonReader): WidgetAssetDebt {
    // For a body with only totValue, mask0 becomes -1 and ~0x4, which is -5, so data and tot keep
    // their null defaults. Because every default is null, an absent key and an explicit JSON null
    // give the same object.
    var mask0 = -1
    var data: List<WidgetAssetDebtData>? = null
    var tot: String? = null
    var totValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here leaves data as null rather than as an empty list.
          data = listOfWidgetAssetDebtDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tot = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          totValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      val constructorResult = WidgetAssetDebt::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructorResult
      constructorResult.newInstance(data, tot, totValue, mask0, null)
    } else {
      localConstructor.newInstance(data, tot, totValue, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WidgetAssetDebt?) {
    // Null input is rejected here; wrapping the adapter with nullSafe() makes it write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties still pass through their adapters, and the writer's serializeNulls setting
    // decides whether a name-null pair appears in the output.
    writer.name("data")
    listOfWidgetAssetDebtDataAdapter.toJson(writer, value.data)
    writer.name("tot")
    stringAdapter.toJson(writer, value.tot)
    writer.name("totValue")
    doubleAdapter.toJson(writer, value.totValue)
    writer.endObject()
  }
}
