/*
 * Converts DomandeSegreteInfo to and from a JSON object with the keys "domandeSegrete" and
 * "secret_answer_min_questions". fromJson records in a bit mask which keys appeared. It then
 * passes that mask, with the values it read, to the class's Kotlin default-arguments constructor,
 * which fills in defaults for the keys that were absent. That constructor is looked up by
 * reflection on first use and then cached. toJson writes both keys in a fixed order through the
 * same two delegate adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DomandeSegreteInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DomandeSegreteInfo>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is domandeSegrete and 1 is
   * secret_answer_min_questions. Reordering the names without reordering the branches would store
   * each value in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("domandeSegrete",
      "secret_answer_min_questions")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "domandeSegrete")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "secretAnswerMinQuestions")

  @Volatile
  private var constructorRef: Constructor<DomandeSegreteInfo>? = null

  override fun fromJson(reader: JsonReader): DomandeSegreteInfo {
    var result0: List<String>? = null
    var result1: Int? = null
    // Every bit starts set, meaning every parameter uses its default, and reading key i clears bit
    // i. With both keys read, -1 & 0xfffffffe = -2, then -2 & 0xfffffffd = -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field makes a stored constructor visible to other threads. Concurrent first
    // calls may each do the lookup and store an equivalent constructor.
    val localConstructor: Constructor<DomandeSegreteInfo> = this.constructorRef ?:
        DomandeSegreteInfo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter slot.
    return localConstructor.newInstance(result0, result1, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DomandeSegreteInfo?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("domandeSegrete")
    stringListAdapter.toJson(writer, value.domandeSegrete)
    writer.name("secret_answer_min_questions")
    integerAdapter.toJson(writer, value.secretAnswerMinQuestions)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DomandeSegreteInfo").append(')') }
}
