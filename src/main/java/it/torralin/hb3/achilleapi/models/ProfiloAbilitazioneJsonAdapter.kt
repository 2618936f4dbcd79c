/*
 * Converts ProfiloAbilitazione to and from JSON objects with Moshi. fromJson reads servizio and
 * codiciRapporto in any order and skips other keys. It marks each key found in a bit mask and
 * passes the values and the mask to the cached defaults constructor. toJson writes servizio and
 * then codiciRapporto.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProfiloAbilitazioneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfiloAbilitazione>() {
  private val options: JsonReader.Options = JsonReader.Options.of("servizio", "codiciRapporto")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "servizio")

  /**
   * Moshi needs the full List<Long> type to pick an element adapter, and a class literal cannot
   * carry it, so the type is built with Types.newParameterizedType.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "codiciRapporto")

  @Volatile
  private var constructorRef: Constructor<ProfiloAbilitazione>? = null

  override fun fromJson(reader: JsonReader): ProfiloAbilitazione {
    var servizio: String? = null
    var codiciRapporto: List<Long>? = null
    // For example, {"codiciRapporto":[1,2]} clears bit 1, leaving 0xfffffffd, so servizio falls
    // back to its null default while codiciRapporto is the list that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          servizio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiciRapporto = nullableListOfLongAdapter.fromJson(reader)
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
    // The lookup uses the raw List class because generic arguments are erased from the
    // constructor's signature.
    val localConstructor: Constructor<ProfiloAbilitazione> = this.constructorRef ?:
        ProfiloAbilitazione::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
      servizio,
      codiciRapporto,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProfiloAbilitazione?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("servizio")
    nullableStringAdapter.toJson(writer, value_.servizio)
    writer.name("codiciRapporto")
    nullableListOfLongAdapter.toJson(writer, value_.codiciRapporto)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfiloAbilitazione").append(')') }
}
