/*
 * Maps GlossarioWcm to and from a JSON object with six keys. Three adapters from Moshi are shared
 * across the fields: one for the four strings, one for the boxed boolean and one for
 * OffsetDateTime. fromJson dispatches on the key's index in options, clears the matching mask bit
 * and finally calls the cached default-argument constructor. toJson writes all six keys in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlossarioWcmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GlossarioWcm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("titolo", "testo", "tipo",
      "nonTrovato", "lingua", "dataInserimento")

  /**
   * One adapter serves titolo, testo, tipo and lingua alike.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "titolo")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "nonTrovato")

  /**
   * Moshi has no built-in adapter for java.time types, so this lookup needs one registered on the
   * Moshi instance. Without it, Moshi throws when this adapter is constructed.
   */
  private val offsetDateTimeAdapter: JsonAdapter<java.time.OffsetDateTime?> =
      moshi.adapter(java.time.OffsetDateTime::class.java, emptySet(), "dataInserimento")

  @Volatile
  private var constructorRef: Constructor<GlossarioWcm>? = null

  override fun fromJson(reader: JsonReader): GlossarioWcm {
    // Six bits map to the six properties in declaration order. Example: input with only lingua and
    // dataInserimento clears bits 4 and 5, since -1 and 0xffffffef and 0xffffffdf gives
    // 0xffffffcf. The first four fields then take their defaults.
    var mask0 = -1
    var titolo: String? = null
    var testo: String? = null
    var tipo: String? = null
    var nonTrovato: Boolean? = null
    var lingua: String? = null
    var dataInserimento: java.time.OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          titolo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          testo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nonTrovato = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          lingua = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dataInserimento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up only on first use. Its parameter list mirrors the six property
    // types, followed by the int mask and the marker class, and must stay in step with the
    // property order.
    val localConstructor = constructorRef
        ?: GlossarioWcm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, java.lang.Boolean::class.java, String::class.java,
        java.time.OffsetDateTime::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The argument order must match the constructor's parameter order. Swapping two String
    // arguments would compile and run but put values into the wrong properties.
    return localConstructor.newInstance(titolo, testo, tipo, nonTrovato, lingua, dataInserimento,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GlossarioWcm?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titolo")
    stringAdapter.toJson(writer, value.titolo)
    writer.name("testo")
    stringAdapter.toJson(writer, value.testo)
    writer.name("tipo")
    stringAdapter.toJson(writer, value.tipo)
    writer.name("nonTrovato")
    booleanAdapter.toJson(writer, value.nonTrovato)
    writer.name("lingua")
    stringAdapter.toJson(writer, value.lingua)
    writer.name("dataInserimento")
    // A null timestamp passes through the adapter as null. Whether the key is kept depends on the
    // writer's serializeNulls setting.
    offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GlossarioWcm)"
}
