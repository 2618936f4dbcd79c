/*
 * Converts DateMovements to and from a JSON object with the keys date and movements. Decoding
 * reads keys in any order, skips unknown ones, and marks each key it sees by clearing its bit in
 * an Int mask. It then builds the object through the defaults constructor, found by reflection and
 * cached. The movements array is decoded and encoded element by element through the DateMovement
 * adapter that Moshi resolves for the list type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DateMovementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateMovements>() {
  @Volatile
  private var constructorRef: Constructor<DateMovements>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("date", "movements")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "date")

  /**
   * Looked up at construction, so a Moshi that cannot adapt DateMovement fails here rather than on
   * the first decode.
   */
  private val movementListAdapter: JsonAdapter<List<DateMovement>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, DateMovement::class.java),
      emptySet(), "movements")

  override fun toString(): String = "GeneratedJsonAdapter(DateMovements)"

  override fun fromJson(reader: JsonReader): DateMovements {
    var date: String? = null
    var movements: List<DateMovement>? = null

    reader.beginObject()
    // Example: an object with only a date key clears bit 0 alone, leaving mask0 = 0xFFFFFFFE, so
    // movements keeps its null default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          date = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          movements = movementListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Cleared bits in mask0 mark properties read from JSON; the defaults constructor fills in the others.
    val localConstructor: Constructor<DateMovements> = this.constructorRef
        ?: DateMovements::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        date,
        movements,
        mask0,
        null
    )
  }

  /**
   * Both keys are always written, date first.
   */
  override fun toJson(writer: JsonWriter, value_: DateMovements?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)

    writer.name("movements")
    movementListAdapter.toJson(writer, value_.movements)
    writer.endObject()
  }
}
