/*
 * Maps SavingGoalTemplate to and from a flat JSON object of ten scalar fields. Only four delegate
 * adapters are built, one per Kotlin type (Long, String, Int, Double), and each serves every field
 * of that type. The field name given when fetching one, such as "name", does not limit which
 * fields it handles. fromJson fills ten local variables by key index and builds the object at the
 * end. toJson writes the ten names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavingGoalTemplateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavingGoalTemplate>() {
  /**
   * Indices 0 to 9 follow this list; for example, "targetAmount" is 6, which the when in fromJson
   * routes to nullableDoubleAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "status", "imageId",
      "minDuration", "defaultDuration", "targetAmount", "minimalAmount", "monthlyPayment",
      "translationKey")

  /**
   * javaObjectType requests the boxed java.lang.Long, matching the nullable Long? property; the
   * Int and Double adapters below do the same.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "targetAmount")

  override fun fromJson(reader: JsonReader): SavingGoalTemplate {
    var id: Long? = null
    var name: String? = null
    var status: Int? = null
    var imageId: String? = null
    var minDuration: Int? = null
    var defaultDuration: Int? = null
    var targetAmount: Double? = null
    var minimalAmount: Double? = null
    var monthlyPayment: Double? = null
    var translationKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Missing keys leave their variable null, matching the constructor defaults, and a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableIntAdapter.fromJson(reader)
        3 -> imageId = nullableStringAdapter.fromJson(reader)
        4 -> minDuration = nullableIntAdapter.fromJson(reader)
        5 -> defaultDuration = nullableIntAdapter.fromJson(reader)
        6 -> targetAmount = nullableDoubleAdapter.fromJson(reader)
        7 -> minimalAmount = nullableDoubleAdapter.fromJson(reader)
        8 -> monthlyPayment = nullableDoubleAdapter.fromJson(reader)
        9 -> translationKey = nullableStringAdapter.fromJson(reader)
        else -> {
          // selectName does not consume an unknown name, so the name is skipped explicitly, then
          // its value is skipped whole, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavingGoalTemplate(
        id = id,
        name = name,
        status = status,
        imageId = imageId,
        minDuration = minDuration,
        defaultDuration = defaultDuration,
        targetAmount = targetAmount,
        minimalAmount = minimalAmount,
        monthlyPayment = monthlyPayment,
        translationKey = translationKey
    )
  }

  override fun toJson(writer: JsonWriter, value: SavingGoalTemplate?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are written even for null fields; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("imageId")
    nullableStringAdapter.toJson(writer, value.imageId)
    writer.name("minDuration")
    nullableIntAdapter.toJson(writer, value.minDuration)
    writer.name("defaultDuration")
    nullableIntAdapter.toJson(writer, value.defaultDuration)
    writer.name("targetAmount")
    nullableDoubleAdapter.toJson(writer, value.targetAmount)
    writer.name("minimalAmount")
    nullableDoubleAdapter.toJson(writer, value.minimalAmount)
    writer.name("monthlyPayment")
    nullableDoubleAdapter.toJson(writer, value.monthlyPayment)
    writer.name("translationKey")
    nullableStringAdapter.toJson(writer, value.translationKey)
    writer.endObject()
  }

  /**
   * Capacity 41 covers the 40 characters built here: 21 for "GeneratedJsonAdapter(", 18 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SavingGoalTemplate").append(')') }
}
