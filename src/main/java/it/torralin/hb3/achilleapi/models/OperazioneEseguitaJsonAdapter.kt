/*
 * Reads and writes OperazioneEseguita as a JSON object with the single name codiceFunzione.
 * fromJson stores the value in a local and clears bit 0 of a mask when the name appears. It then
 * builds the object through the cached synthetic default-argument constructor, while toJson always
 * writes that one name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OperazioneEseguitaJsonAdapter(moshi: Moshi) : JsonAdapter<OperazioneEseguita>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codiceFunzione")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "codiceFunzione")

  @Volatile
  private var constructorRef: Constructor<OperazioneEseguita>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OperazioneEseguita").append(')')
    }

  override fun fromJson(reader: JsonReader): OperazioneEseguita {
    // Local for the codiceFunzione property.
    var functionCode: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          functionCode = stringAdapter.fromJson(reader)
    // Mask -1 with bit 0 cleared becomes 0xfffffffe; an empty object keeps -1, so codiceFunzione
    // takes its null default.
    mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Looked up once with one String parameter, the int mask and the default-constructor marker.
    val localConstructor: Constructor<OperazioneEseguita> = this.constructorRef ?: OperazioneEseguita::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
      functionCode,
      mask, // mask0
      null // DefaultConstructorMarker
    )   }

  override fun toJson(writer: JsonWriter, value: OperazioneEseguita?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
    writer.name("codiceFunzione")
    // A null codiceFunzione is handed to the string adapter rather than skipped here.
    stringAdapter.toJson(writer, value.codiceFunzione)
        writer.endObject()
  }
}
