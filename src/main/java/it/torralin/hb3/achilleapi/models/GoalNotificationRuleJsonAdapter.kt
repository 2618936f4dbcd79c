/*
 * Reads and writes GoalNotificationRule as a JSON object of six keys, using four shared value
 * adapters for Boolean, Long, Double and a list of Int. fromJson matches each key by index, stores
 * the value and clears that index's bit in mask0, skipping names it does not know. The Kotlin
 * default-arguments constructor, looked up once and cached, then applies defaults for keys never
 * seen. toJson writes the six keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoalNotificationRuleJsonAdapter(moshi: Moshi) : JsonAdapter<GoalNotificationRule>() {
  /**
   * Indexes 0 to 5 here drive both the when branches and the mask bits, so reordering names means
   * changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("periodic", "goalId", "reached",
      "overdue", "percent", "channelIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "periodic")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "goalId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "percent")

  /**
   * Elements are read as boxed Int, so a fractional or non-numeric element makes the read fail.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "channelIds")

  @Volatile
  private var constructorRef: Constructor<GoalNotificationRule>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoalNotificationRule").append(')') }

  override fun fromJson(reader: JsonReader): GoalNotificationRule {
    var periodic: Boolean? = null
    var goalId: Long? = null
    var reached: Boolean? = null
    var overdue: Boolean? = null
    var percent: Double? = null
    var channelIds: List<Int>? = null
    // Starts with all bits set; six reads can clear at most bits 0 to 5, so only the low six bits
    // can vary.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // periodic
          periodic = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // goalId
          goalId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // reached
          reached = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // overdue
          overdue = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // percent
          percent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // channelIds
          channelIds = nullableListOfIntAdapter.fromJson(reader)
          // Clears bit 5 (0x20). For example, an object holding only "goalId" and "channelIds"
          // ends with mask0 = 0xffffffdd, leaving bits 0, 2, 3 and 4 set so periodic, reached,
          // overdue and percent take their defaults.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (default arguments use a mask)
    val localConstructor: Constructor<GoalNotificationRule> = this.constructorRef ?:
        GoalNotificationRule::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Long::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Double::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Argument order must match the constructor lookup above: six properties, then mask0, then a
    // null marker.
    return localConstructor.newInstance(
        /* periodic = */ periodic,
        /* goalId = */ goalId,
        /* reached = */ reached,
        /* overdue = */ overdue,
        /* percent = */ percent,
        /* channelIds = */ channelIds,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoalNotificationRule?) {
    // Rejects null before writing, leaving the writer untouched.
    if (value_ == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is handed to its adapter even when null; the writer's serializeNulls setting
    // decides whether such a name is emitted.
    writer.name("periodic")
    nullableBooleanAdapter.toJson(writer, value_.periodic)
    writer.name("goalId")
    nullableLongAdapter.toJson(writer, value_.goalId)
    writer.name("reached")
    nullableBooleanAdapter.toJson(writer, value_.reached)
    writer.name("overdue")
    nullableBooleanAdapter.toJson(writer, value_.overdue)
    writer.name("percent")
    nullableDoubleAdapter.toJson(writer, value_.percent)
    writer.name("channelIds")
    nullableListOfIntAdapter.toJson(writer, value_.channelIds)
    writer.endObject()
  }
}
