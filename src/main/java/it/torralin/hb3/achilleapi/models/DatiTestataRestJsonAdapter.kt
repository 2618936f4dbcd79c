/*
 * Reads and writes DatiTestataRest as a JSON object with the keys value and codice, both through
 * one nullable String adapter. fromJson clears a mask bit for each key it sees and builds the
 * object through the defaults constructor, so missing keys become null. toJson always writes both
 * keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```
 * data class DatiTestataRest(
 *   val value: kotlin.String? = null,
 *   val code: kotlin.String? = null
 * )
 * ```
 */
@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
public class DatiTestataRestJsonAdapter(moshi: Moshi) : JsonAdapter<DatiTestataRest>() {
  /**
   * Index 0 is value and index 1 is codice, matching mask bits 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "codice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<DatiTestataRest>? = null

  /**
   * 37 is the exact length of GeneratedJsonAdapter(DatiTestataRest).
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DatiTestataRest").append(')')
  }

  public override fun fromJson(reader: JsonReader): DatiTestataRest {
      var value: String? = null
      var code: String? = null
      // Example: JSON holding only codice clears bit 1, leaving mask 0xfffffffd; bit 0 stays set,
      // so value takes its null default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // value
            value = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffe.toInt()
          }
          1 -> {
            // code
            code = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
          }
          -1 -> {
            // An unrecognised key is skipped, both its name and its value, so the read does not
            // fail.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Two String parameters, then the int mask and the marker; the lookup is cached in
      // constructorRef after the first call.
      val localConstructor = constructorRef ?: DatiTestataRest::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { constructorRef = it }
      return localConstructor.newInstance(
        value,
        code,
        mask,
        null
      )
  }

  public override fun toJson(writer: JsonWriter, value: DatiTestataRest?): Unit {
      // Null input is rejected rather than written as JSON null.
      if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("value")
      nullableStringAdapter.toJson(writer, value.value)
      writer.name("codice")
      nullableStringAdapter.toJson(writer, value.code)
      writer.endObject()
  }
}
