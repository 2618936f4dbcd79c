/*
 * Converts CrsFatca to and from a JSON object. fromJson reads known keys into locals and marks
 * each one read in a bitmask. It then builds the instance through a cached reflected constructor
 * that applies defaults to unmarked properties. toJson writes all six keys in order. Residences
 * and the W-9 document are handed to adapters that Moshi supplies for their types.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CrsFatcaJsonAdapter(moshi: Moshi) : JsonAdapter<CrsFatca>() {
  /**
   * Index order (0 to 5) matches the case branches, the arg numbers and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("residenzeFiscali",
      "capResidenzaFiscale", "classificazioneSoggeto", "ein", "ssn", "documentoW9")

  private val listAdapter: JsonAdapter<List<StatoResidenzaFiscale>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatoResidenzaFiscale::class.java),
      emptySet(), "residenzeFiscali")

  /**
   * One String adapter serves capResidenzaFiscale, ein and ssn.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "capResidenzaFiscale")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "classificazioneSoggeto")

  private val documentoAdapter: JsonAdapter<DocumentoDatiPersonali?> =
      moshi.adapter(DocumentoDatiPersonali::class.java, emptySet(), "documentoW9")

  @Volatile
  private var constructorRef: Constructor<CrsFatca>? = null

  override fun fromJson(reader: JsonReader): CrsFatca? {
    var result: CrsFatca? = null
    // Each property read clears its bit; set bits tell the constructor to use the default value.
    var mask0 = -1
    var arg0: List<StatoResidenzaFiscale>? = null
    var arg1: String? = null
    var arg2: Boolean? = null
    var arg3: String? = null
    var arg4: String? = null
    var arg5: DocumentoDatiPersonali? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"ein":"x","ssn":"y"} runs cases 3 and 4, leaving mask0 with only bits 3 and 4
      // cleared, so those two take the read values and the rest fall back to their defaults.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped. Both name and value are skipped, so the reader is left on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          arg0 = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          arg1 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          arg2 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          arg3 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          arg4 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          arg5 = documentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CrsFatca>? = this.constructorRef
    if (localConstructor == null) {
      // Looked up by parameter types: the six property types, then the Int mask and the marker.
      // getDeclaredConstructor throws if CrsFatca's properties change without this list changing
      // too.
      val constructorResult = CrsFatca::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          DocumentoDatiPersonali::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
      this.constructorRef = constructorResult
      // mask0 tells the constructor which arguments to replace with defaults, and the final null
      // fills the marker slot.
      result = constructorResult.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          mask0,
          null
      )
    } else {
      result = localConstructor.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * A null CrsFatca throws; null properties are still written under their keys.
   */
  override fun toJson(writer: JsonWriter, value: CrsFatca?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("residenzeFiscali")
    this.listAdapter.toJson(writer, value.residenzeFiscali)
    writer.name("capResidenzaFiscale")
    this.stringAdapter.toJson(writer, value.capResidenzaFiscale)
    writer.name("classificazioneSoggeto")
    this.booleanAdapter.toJson(writer, value.classificazioneSoggeto)
    writer.name("ein")
    this.stringAdapter.toJson(writer, value.ein)
    writer.name("ssn")
    this.stringAdapter.toJson(writer, value.ssn)
    writer.name("documentoW9")
    this.documentoAdapter.toJson(writer, value.documentoW9)
    writer.endObject()
  }

  /**
   * 37 is only the starting capacity of the builder.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CrsFatca").append(')')
    }
}
