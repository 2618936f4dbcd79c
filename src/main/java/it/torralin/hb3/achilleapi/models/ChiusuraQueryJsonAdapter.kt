/*
 * Reads and writes ChiusuraQuery as a JSON object with Moshi. fromJson maps each key through
 * options to a per-property adapter built once in the constructor. It records in a bit mask which
 * optional properties were present, then builds the instance through a default-arguments
 * constructor that is looked up by reflection and cached in constructorRef. toJson writes all five
 * properties in the same order with the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] generato per [ChiusuraQuery].
 */
class ChiusuraQueryJsonAdapter(moshi: Moshi) : JsonAdapter<ChiusuraQuery>() {
  /**
   * Option indices 0–4 are the branches of the when in fromJson, so reordering these names changes
   * which branch handles each key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("goalId", "ibanBeneficiario", "goalRaggiunto", "credenziale", "idDisposizione")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "goalId")

  private val ibanBeneficiarioAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ibanBeneficiario")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "goalRaggiunto")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  private val idDisposizioneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "idDisposizione")

  @Volatile
  private var constructorRef: Constructor<ChiusuraQuery>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChiusuraQuery)"

  override fun fromJson(reader: JsonReader): ChiusuraQuery? {
    var goalId: Long? = null
    var ibanBeneficiario: String? = null
    var goalRaggiunto: Boolean? = null
    var credenziale: CredenzialeDispositiva? = null
    var idDisposizione: String? = null
    // A set bit means the parameter at that index takes its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields never fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws here, while an absent field throws only at
          // missingProperty below; a repeated key overwrites the earlier value.
          val value = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId", "goalId", reader)
          goalId = value.toLong()
        }
        1 -> ibanBeneficiario = ibanBeneficiarioAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ibanBeneficiario", "ibanBeneficiario", reader)
        2 -> {
          goalRaggiunto = booleanAdapter.fromJson(reader)
          // Clearing bit 2 makes the parsed value, null included, win over the default; bits 0 and
          // 1 stay set because those parameters have no default. Example: goalRaggiunto and
          // idDisposizione only give -1, then 0xfffffffb, then 0xffffffeb (-21), so credenziale
          // keeps its default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          credenziale = credenzialeAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          idDisposizione = idDisposizioneAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic constructor that defaults all parameter values
    val localConstructor: Constructor<ChiusuraQuery> = this.constructorRef ?:
        ChiusuraQuery::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
        Boolean::class.javaObjectType, CredenzialeDispositiva::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup runs once per adapter; being volatile, the cached constructor is visible to
        // other threads, and concurrent first calls only repeat the same lookup.
        this.constructorRef = it }
    // Arguments follow the synthetic constructor: the five properties, then mask, then null for
    // the marker parameter.
    return localConstructor.newInstance(
        goalId ?: throw Util.missingProperty("goalId", "goalId", reader),
        ibanBeneficiario ?: throw Util.missingProperty("ibanBeneficiario", "ibanBeneficiario", reader),
        goalRaggiunto,
        credenziale,
        idDisposizione,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: ChiusuraQuery?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalId")
    // Nullable properties are written even when null; the writer's serializeNulls setting decides
    // whether such pairs appear.
    longAdapter.toJson(writer, value.goalId)
    writer.name("ibanBeneficiario")
    ibanBeneficiarioAdapter.toJson(writer, value.ibanBeneficiario)
    writer.name("goalRaggiunto")
    booleanAdapter.toJson(writer, value.goalRaggiunto)
    writer.name("credenziale")
    credenzialeAdapter.toJson(writer, value.credenziale)
    writer.name("idDisposizione")
    idDisposizioneAdapter.toJson(writer, value.idDisposizione)
    writer.endObject()
  }
}
