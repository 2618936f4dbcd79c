/*
 * Maps AttivitaEconomica to and from a JSON object of three integer codes, each paired with a text
 * description, through Moshi. fromJson reads keys in any order, notes in a bit mask which ones it
 * saw, and builds the object through a reflectively found constructor cached in constructorRef.
 * toJson writes all six keys in a fixed order. No key is required, and any may be null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AttivitaEconomicaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttivitaEconomica>() {
  /**
   * selectName returns the position of a name in this list, so the when branches and mask bits
   * below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cae", "descrizioneCAE", "sae",
      "descrizioneSAE", "rae", "descrizioneRAE")

  /**
   * The trailing name only labels errors, so this one adapter also reads sae and rae.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cae")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizioneCAE")

  @Volatile
  private var constructorRef: Constructor<AttivitaEconomica>? = null

  override fun fromJson(reader: JsonReader): AttivitaEconomica? {
    var caeCode: Int? = null
    var caeDescription: String? = null
    var saeCode: Int? = null
    var saeDescription: String? = null
    var raeCode: Int? = null
    var raeDescription: String? = null
    // All bits start set, and each key read clears its own bit. Reading only cae and rae clears
    // bits 0 and 4, so the constructor gives the other four parameters their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped; a repeated key overwrites the earlier value, and its bit stays
      // cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          caeCode = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          caeDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          saeCode = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          saeDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          raeCode = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          raeDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Read the volatile field once. If two threads both find it null, each looks up the
    // constructor, and either stored result works the same.
    val localConstructor: Constructor<AttivitaEconomica>? = constructorRef
    val result: AttivitaEconomica = if (localConstructor == null) {
      // This is Kotlin's default-argument constructor: the six values, then the mask whose set
      // bits select defaults, then a marker passed as null.
      val constructor = AttivitaEconomica::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(caeCode, caeDescription, saeCode, saeDescription, raeCode,
          raeDescription, mask0, null)
    } else {
      localConstructor.newInstance(caeCode, caeDescription, saeCode, saeDescription, raeCode,
          raeDescription, mask0, null)
    }
    return result
  }

  /**
   * Null fields are still handed to their adapters, and the writer's serializeNulls setting
   * decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value: AttivitaEconomica?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cae")
    intAdapter.toJson(writer, value.cae)
    writer.name("descrizioneCAE")
    stringAdapter.toJson(writer, value.descrizioneCAE)
    writer.name("sae")
    intAdapter.toJson(writer, value.sae)
    writer.name("descrizioneSAE")
    stringAdapter.toJson(writer, value.descrizioneSAE)
    writer.name("rae")
    intAdapter.toJson(writer, value.rae)
    writer.name("descrizioneRAE")
    stringAdapter.toJson(writer, value.descrizioneRAE)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AttivitaEconomica").append(')') }
}
