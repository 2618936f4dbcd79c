/*
 * Converts RichestaAutorizzazioneAnatocismo objects to and from JSON objects with four keys, using
 * Moshi. fromJson reads the keys in any order and clears one mask bit per key it sees. It then
 * calls the cached default-arguments constructor, so absent keys keep the data class defaults,
 * which are null for all four. toJson writes the four keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] responsible for transforming values from/to JSON.
 */
class RichestaAutorizzazioneAnatocismoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RichestaAutorizzazioneAnatocismo>() {
  /**
   * Each index here matches the when branch and the mask bit used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "credenziale",
      "descrizioneIstituto", "descrizioneFiliale")

  private val listAdapter: JsonAdapter<List<AnatocismoOggetto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AnatocismoOggetto::class.java), emptySet(), "dordedex")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  /**
   * A single adapter serves both descrizioneIstituto and descrizioneFiliale.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizioneIstituto")

  @Volatile
  private var constructorRef:
      Constructor<RichestaAutorizzazioneAnatocismo>? = null

  /**
   * The capacity 54 is the exact length: 21 + 32 + 1.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RichestaAutorizzazioneAnatocismo")
      append(')') }

  override fun fromJson(reader: JsonReader): RichestaAutorizzazioneAnatocismo {
    reader.beginObject()
    var dordedex: List<AnatocismoOggetto>? = null
    var credenziale: CredenzialeDispositiva? = null
    var descrizioneIstituto: String? = null
    var descrizioneFiliale: String? = null
    // Starts with all bits set, meaning every parameter uses its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedex = this.listAdapter.fromJson(reader)
          // For example, JSON with only "dordedex" leaves mask0 at 0xfffffffe, so the other three
          // properties stay null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          credenziale = this.credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          descrizioneIstituto = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          descrizioneFiliale = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    @Suppress("LocalVariableName")
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // One int mask is enough for four properties, followed by the DefaultConstructorMarker
      // parameter.
      constructorRef = RichestaAutorizzazioneAnatocismo::class.java
          .getDeclaredConstructor(List::class.java,
          CredenzialeDispositiva::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
      dordedex,
      credenziale,
      descrizioneIstituto,
      descrizioneFiliale,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: RichestaAutorizzazioneAnatocismo?) {
    // Null input is rejected here; wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dordedex")
    this.listAdapter.toJson(writer, value.dordedex)
    writer.name("credenziale")
    this.credenzialeAdapter.toJson(writer, value.credenziale)
    writer.name("descrizioneIstituto")
    this.stringAdapter.toJson(writer, value.descrizioneIstituto)
    writer.name("descrizioneFiliale")
    this.stringAdapter.toJson(writer, value.descrizioneFiliale)
    writer.endObject()
  }
}
