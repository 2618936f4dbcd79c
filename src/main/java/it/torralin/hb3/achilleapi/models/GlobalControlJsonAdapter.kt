/*
 * Reads and writes GlobalControl as a JSON object with four boolean keys. One boolean adapter from
 * Moshi parses all four values. fromJson tracks which keys appeared in a bit mask and passes the
 * values plus the mask to the constructor Kotlin generates for default arguments. toJson writes
 * all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalControlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GlobalControl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlEnabled",
      "isControlEnabled", "shouldAlertOnDecline", "shouldDeclineAll")

  /**
   * Uses the boxed Boolean type, so a JSON null reads as null rather than needing a primitive
   * value.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "controlEnabled")

  @Volatile
  private var constructorRef: Constructor<GlobalControl>? = null

  override fun fromJson(reader: JsonReader): GlobalControl {
    // Bit i stands for constructor parameter i, and a set bit makes that parameter use its
    // default. Example: input with only shouldAlertOnDecline gives -1 and 0xfffffffb, which clears
    // bit 2, so the other three flags keep their null defaults.
    var mask0 = -1
    var controlEnabled: Boolean? = null
    var isControlEnabled: Boolean? = null
    var shouldAlertOnDecline: Boolean? = null
    var shouldDeclineAll: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one; its bit is already clear, so
      // the mask does not change.
      when (reader.selectName(options)) {
        0 -> {
          controlEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isControlEnabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shouldAlertOnDecline = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          shouldDeclineAll = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: GlobalControl::class.java.getDeclaredConstructor(java.lang.Boolean::class.java,
        java.lang.Boolean::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
    // The trailing null fills the marker parameter, which only tells the default-argument
    // constructor apart from the primary one.
    return localConstructor.newInstance(controlEnabled, isControlEnabled, shouldAlertOnDecline,
        shouldDeclineAll, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GlobalControl?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlEnabled")
    booleanAdapter.toJson(writer, value.controlEnabled)
    writer.name("isControlEnabled")
    booleanAdapter.toJson(writer, value.isControlEnabled)
    writer.name("shouldAlertOnDecline")
    booleanAdapter.toJson(writer, value.shouldAlertOnDecline)
    writer.name("shouldDeclineAll")
    booleanAdapter.toJson(writer, value.shouldDeclineAll)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GlobalControl)"
}
