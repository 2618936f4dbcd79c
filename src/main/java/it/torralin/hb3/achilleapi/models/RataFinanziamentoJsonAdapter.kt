/*
 * Converts between a JSON object and RataFinanziamento. fromJson matches each key to a property by
 * its index in options, reads it with the adapter for its type and clears that property's bit in
 * mask0. It then builds the object through the data class's default-argument constructor, found by
 * reflection and cached in constructorRef, so absent keys take their declared defaults. toJson
 * writes all eleven properties in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RataFinanziamentoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RataFinanziamento>() {
  /**
   * selectName returns a key's position in this list, so each when branch in fromJson is tied to
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numeroRata", "stato",
      "progressivo", "data", "divisa", "interessi", "capitale", "oneriRata", "importo",
      "debitoResiduo", "mora")

  /**
   * One adapter per value type is shared by every property of that type; numeroRata and
   * progressivo both use this one.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numeroRata")

  private val stateAdapter: JsonAdapter<RataFinanziamento.Stato?> =
      moshi.adapter(RataFinanziamento.Stato::class.java, emptySet(), "stato")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "interessi")

  /**
   * Written without a lock: two threads may both look the constructor up before either stores it,
   * which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RataFinanziamento>? = null

  override fun fromJson(reader: JsonReader): RataFinanziamento {
    var numeroRata: Int? = null
    var stato: RataFinanziamento.Stato? = null
    var progressivo: Int? = null
    var data: OffsetDateTime? = null
    var divisa: String? = null
    var interessi: Double? = null
    var capitale: Double? = null
    var oneriRata: Double? = null
    var importo: Double? = null
    var debitoResiduo: Double? = null
    var mora: Double? = null
    // Each bit still set in mask0 marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          numeroRata = intAdapter.fromJson(reader)
          // Example: with only numeroRata and stato present, mask0 ends as -1 with bits 0 and 1
          // cleared, that is -4, so parameters 2 to 10 get their defaults. An explicit JSON null
          // still clears the bit and passes null.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          stato = stateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          progressivo = intAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          data = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          interessi = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          capitale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          oneriRata = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          importo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          debitoResiduo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          mora = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including a nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor is looked up once and cached.
    val localConstructor: Constructor<RataFinanziamento> = this.constructorRef
        ?: RataFinanziamento::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            RataFinanziamento.Stato::class.java, Int::class.javaObjectType,
            OffsetDateTime::class.java, String::class.java, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the lookup's parameter types: eleven properties, the mask, then null
    // for the marker. A change to the data class's properties must be mirrored in both lists, or
    // the lookup fails with NoSuchMethodException.
    return localConstructor.newInstance(
        numeroRata,
        stato,
        progressivo,
        data,
        divisa,
        interessi,
        capitale,
        oneriRata,
        importo,
        debitoResiduo,
        mora,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RataFinanziamento?) {
    // A null top-level value is rejected here; nullSafe() wraps this adapter to write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their adapters; whether their names appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("numeroRata")
    intAdapter.toJson(writer, value.numeroRata)
    writer.name("stato")
    stateAdapter.toJson(writer, value.stato)
    writer.name("progressivo")
    intAdapter.toJson(writer, value.progressivo)
    writer.name("data")
    offsetDateTimeAdapter.toJson(writer, value.data)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("interessi")
    doubleAdapter.toJson(writer, value.interessi)
    writer.name("capitale")
    doubleAdapter.toJson(writer, value.capitale)
    writer.name("oneriRata")
    doubleAdapter.toJson(writer, value.oneriRata)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("debitoResiduo")
    doubleAdapter.toJson(writer, value.debitoResiduo)
    writer.name("mora")
    doubleAdapter.toJson(writer, value.mora)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RataFinanziamento)"
}
