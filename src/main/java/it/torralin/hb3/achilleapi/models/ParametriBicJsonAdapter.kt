/*
 * Maps ParametriBic to and from a JSON object holding one paesiDestinazione array, with each
 * element converted by whatever adapter Moshi supplies for PaeseDestinazione. Parsing notes in bit
 * 0 of a mask whether the key was read. It then passes the value and the mask to the Kotlin
 * defaults constructor, which is found by reflection on first use and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParametriBic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paesiDestinazione")

  private val paesiDestinazioneAdapter: JsonAdapter<List<PaeseDestinazione>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaeseDestinazione::class.java),
      emptySet(), "paesiDestinazione")

  @Volatile
  private var constructorRef: Constructor<ParametriBic>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ParametriBic").append(')') }

  override fun fromJson(reader: JsonReader): ParametriBic {
    var paesiDestinazione: List<PaeseDestinazione>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names other than paesiDestinazione get -1 and are skipped together with their whole value,
      // nested arrays included. A repeated paesiDestinazione overwrites the earlier list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          paesiDestinazione = paesiDestinazioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor =  constructorRef ?: ParametriBic::class.java.getDeclaredConstructor(
        List::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
    // Argument order must match the getDeclaredConstructor signature above: the list, then the int
    // mask, then null for the marker. Otherwise the reflective call fails with an argument error.
    return localConstructor.newInstance(
        paesiDestinazione,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriBic?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paesiDestinazione")
    paesiDestinazioneAdapter.toJson(writer, value.paesiDestinazione)
    writer.endObject()
  }
}
