/*
 * Converts PosizioneDisponibilita to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and hands the value to a shared String or Double adapter. It also
 * records in a bitmask which keys appeared. It then calls the class's synthetic defaults
 * constructor, which is looked up by reflection once and cached, so that absent properties take
 * their declared defaults. toJson writes the four properties back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PosizioneDisponibilitaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PosizioneDisponibilita>() {
  /**
   * The order here fixes the index that selectName returns, and both the when branches and the
   * mask bits below depend on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipologia", "tipologiaDesc",
      "divisa", "controvalore")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipologia")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controvalore")

  /**
   * Looked up lazily on the first decode; threads that race may each do the lookup, but they store
   * equal constructors.
   */
  @Volatile
  private var constructorRef: Constructor<PosizioneDisponibilita>? = null

  public override fun fromJson(reader: JsonReader): PosizioneDisponibilita? {
    var tipologia: String? = null
    var tipologiaDesc: String? = null
    var divisa: String? = null
    var controvalore: Double? = null
    // All bits set means every parameter takes its default, and each key read clears bit i for
    // option index i; for example, JSON with only tipologia and controvalore gives 0xfffffff6,
    // which leaves tipologiaDesc and divisa defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tipologia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tipologiaDesc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          controvalore = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor =
          PosizioneDisponibilita::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      tipologia,
      tipologiaDesc,
      divisa,
      controvalore,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PosizioneDisponibilita?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.name("tipologiaDesc")
    stringAdapter.toJson(writer, value.tipologiaDesc)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("controvalore")
    doubleAdapter.toJson(writer, value.controvalore)
    writer.endObject()
  }

  /**
   * A capacity of 44 matches the length of the text built here.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PosizioneDisponibilita").append(')') }
}
