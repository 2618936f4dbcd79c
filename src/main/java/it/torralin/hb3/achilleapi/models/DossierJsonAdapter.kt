/*
 * Serializes Dossier to a JSON object holding two balance objects, "dossier" and
 * "contoValrenexCollegato", both handled by one delegate adapter for SaldoRapporto. fromJson
 * tracks in a mask which keys appeared and skips unknown keys. It then builds the instance through
 * a cached default-arguments constructor, so absent keys keep their null defaults. toJson always
 * writes both keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps Dossier to the JSON keys "dossier" and "contoValrenexCollegato".
 */
internal class DossierJsonAdapter(moshi: Moshi) : JsonAdapter<Dossier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dossier",
      "contoValrenexCollegato")

  /**
   * One adapter instance serves both properties because they share the type SaldoRapporto?.
   */
  private val rapportoAdapter: JsonAdapter<SaldoRapporto?> = moshi.adapter(SaldoRapporto::class.java,
      emptySet(), "dossier")

  @Volatile
  private var constructorRef: Constructor<Dossier>? = null

  override fun fromJson(reader: JsonReader): Dossier {
    var result0: SaldoRapporto? = null
    var result1: SaldoRapporto? = null
    // If only "contoValrenexCollegato" is read, -1 & ~2 = -3, and dossier keeps its null default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a JSON null still clears its bit, so the property receives the value
      // that was read rather than its default.
      when (reader.selectName(options)) {
        0 -> {
          result0 = rapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = rapportoAdapter.fromJson(reader)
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
    // Parameter types must mirror the constructor's declared order: the two SaldoRapporto values,
    // the Int mask, then the marker. A mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<Dossier> = this.constructorRef ?:
        Dossier::class.java.getDeclaredConstructor(SaldoRapporto::class.java, SaldoRapporto::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(result0, result1, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Dossier?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("dossier")
    rapportoAdapter.toJson(writer, value.dossier)
    writer.name("contoValrenexCollegato")
    rapportoAdapter.toJson(writer, value.contoValrenexCollegato)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Dossier").append(')') }
}
