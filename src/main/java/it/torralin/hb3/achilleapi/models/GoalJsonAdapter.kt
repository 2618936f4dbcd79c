/*
 * Reads and writes Goal as a flat JSON object of thirteen keys. fromJson walks the object once and
 * routes each known key, by its index in options, to one of three shared adapters for Int, String
 * or Double. It records in mask0 which keys appeared and skips unknown keys. It then builds Goal
 * through the Kotlin default-arguments constructor, found once by reflection and cached in
 * constructorRef. toJson writes all thirteen keys in the same order and passes nulls to the value
 * adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoalJsonAdapter(moshi: Moshi) : JsonAdapter<Goal>() {
  /**
   * The position of each name here is the index selectName returns. That index must match both the
   * when branch and the bit cleared in mask0, so inserting a name in the middle shifts every later
   * case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("percentageValue", "totalAmount",
      "saved", "missing", "totalAmountValue", "savedValue", "missingValue", "goalAchivement",
      "dateCurrent", "dateLast", "extra", "extraValue", "description")

  /**
   * One adapter instance serves every Int property; the name argument names only the first
   * property that uses it.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "percentageValue")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "totalAmount")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "totalAmountValue")

  /**
   * Volatile so a constructor cached by one thread is seen fully by others; a racing first call
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Goal>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Goal").append(')') }

  override fun fromJson(reader: JsonReader): Goal {
    var percentageValue: Int? = null
    var totalAmount: String? = null
    var saved: String? = null
    var missing: String? = null
    var totalAmountValue: Double? = null
    var savedValue: Double? = null
    var missingValue: Double? = null
    var goalAchivement: Int? = null
    var dateCurrent: String? = null
    var dateLast: String? = null
    var extra: String? = null
    var extraValue: Double? = null
    var description: String? = null
    // All 32 bits start set, meaning every parameter falls back to its default; each key found
    // clears bit n for its index n.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // percentageValue
          percentageValue = intAdapter.fromJson(reader)
          // Clears bit 0. The bit is cleared even when the JSON value is null, so an explicit null
          // counts as supplied. A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // totalAmount
          totalAmount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // saved
          saved = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // missing
          missing = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // totalAmountValue
          totalAmountValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // savedValue
          savedValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // missingValue
          missingValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // goalAchivement
          goalAchivement = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // dateCurrent
          dateCurrent = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // dateLast
          dateLast = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // extra
          extra = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // extraValue
          extraValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // description
          description = stringAdapter.fromJson(reader)
          // Clears bit 12, since 1 shl 12 is 0x1000 and 0xffffefff is its complement. For example,
          // a body with only "saved" and "description" leaves mask0 = -1 and 0xfffffffb and
          // 0xffffefff = 0xffffeffb.
          mask0 = mask0 and 0xffffefff.toInt()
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
    val localConstructor: Constructor<Goal> = this.constructorRef ?:
        Goal::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The arguments must follow the constructor's parameter order, with mask0 after the thirteen
    // properties and a null marker last. Bits left set make the constructor substitute the
    // declared null defaults.
    return localConstructor.newInstance(
        /* percentageValue = */ percentageValue,
        /* totalAmount = */ totalAmount,
        /* saved = */ saved,
        /* missing = */ missing,
        /* totalAmountValue = */ totalAmountValue,
        /* savedValue = */ savedValue,
        /* missingValue = */ missingValue,
        /* goalAchivement = */ goalAchivement,
        /* dateCurrent = */ dateCurrent,
        /* dateLast = */ dateLast,
        /* extra = */ extra,
        /* extraValue = */ extraValue,
        /* description = */ description,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Goal?) {
    // Null is rejected before anything is written, so the writer is left unchanged.
    if (value_ == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties still go through their adapters; whether the name then appears depends on
    // the writer's serializeNulls setting.
    writer.name("percentageValue")
    intAdapter.toJson(writer, value_.percentageValue)
    writer.name("totalAmount")
    stringAdapter.toJson(writer, value_.totalAmount)
    writer.name("saved")
    stringAdapter.toJson(writer, value_.saved)
    writer.name("missing")
    stringAdapter.toJson(writer, value_.missing)
    writer.name("totalAmountValue")
    doubleAdapter.toJson(writer, value_.totalAmountValue)
    writer.name("savedValue")
    doubleAdapter.toJson(writer, value_.savedValue)
    writer.name("missingValue")
    doubleAdapter.toJson(writer, value_.missingValue)
    writer.name("goalAchivement")
    intAdapter.toJson(writer, value_.goalAchivement)
    writer.name("dateCurrent")
    stringAdapter.toJson(writer, value_.dateCurrent)
    writer.name("dateLast")
    stringAdapter.toJson(writer, value_.dateLast)
    writer.name("extra")
    stringAdapter.toJson(writer, value_.extra)
    writer.name("extraValue")
    doubleAdapter.toJson(writer, value_.extraValue)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
