/*
 * Converts DatiGeneraliOCS to and from a twelve-key JSON object through Moshi. Reading matches
 * each key against options, decodes its value with the adapter for that field's type, and clears
 * that field's bit in mask0. It then passes the values and the mask to a constructor that is
 * looked up by reflection on the first read and cached in constructorRef. Writing emits all twelve
 * keys in a fixed order, reusing the same per-type adapters fetched once from Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class DatiGeneraliOCSJsonAdapter(moshi: Moshi) : JsonAdapter<DatiGeneraliOCS>() {
  /**
   * Key order fixes the indices selectName returns, and each index picks both a case in fromJson
   * and a bit in mask0, so inserting or reordering a key shifts all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intestatario", "dataStipula",
      "importoStipulato", "tan", "taeg", "numeroRate", "importoRata", "scadenzaPrimaRata",
      "scadenzaUltimaRata", "giornoScadenzaRata", "speseIstruttoria", "negozio")

  /**
   * One adapter serves both String fields; the third argument is only the field Moshi names if no
   * adapter can be found.
   */
  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "intestatario")

  @Suppress("UNCHECKED_CAST")
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataStipula")

  @Suppress("UNCHECKED_CAST")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importoStipulato")

  @Suppress("UNCHECKED_CAST")
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numeroRate")

  /**
   * Filled on the first fromJson call and reused after that; concurrent first calls may each do
   * the lookup, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<DatiGeneraliOCS>? = null

  override fun fromJson(reader: JsonReader): DatiGeneraliOCS {
    var intestatario: String? = null
    var dataStipula: OffsetDateTime? = null
    var importoStipulato: Double? = null
    var tan: Double? = null
    var taeg: Double? = null
    var numeroRate: Int? = null
    var importoRata: Double? = null
    var scadenzaPrimaRata: OffsetDateTime? = null
    var scadenzaUltimaRata: OffsetDateTime? = null
    var giornoScadenzaRata: Int? = null
    var speseIstruttoria: Double? = null
    var negozio: String? = null
    // All 32 bits start set, meaning every parameter takes its default, and case n clears bit n.
    // Example: input holding only tan and negozio clears bits 3 and 11, leaving 0xfffff7f7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its later value wins; clearing the same bit twice changes
      // nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key yields -1, and both its name and its value are skipped so the loop
          // resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          intestatario = stringAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so the constructor receives null
          // rather than the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dataStipula = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          importoStipulato = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tan = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          taeg = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          numeroRate = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          importoRata = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          scadenzaPrimaRata = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          scadenzaUltimaRata = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          giornoScadenzaRata = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          speseIstruttoria = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          negozio = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor applies the defaults for every parameter whose bit is still set in mask0.
    val localConstructor: Constructor<DatiGeneraliOCS> = this.constructorRef ?: DatiGeneraliOCS::class.java.getDeclaredConstructor(String::class.java,
        OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
        OffsetDateTime::class.java, OffsetDateTime::class.java, Int::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType!!,
        DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }

    // Arguments must follow the parameter types of the lookup above: the twelve fields in order,
    // then mask0, then null for the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        intestatario,
        dataStipula,
        importoStipulato,
        tan,
        taeg,
        numeroRate,
        importoRata,
        scadenzaPrimaRata,
        scadenzaUltimaRata,
        giornoScadenzaRata,
        speseIstruttoria,
        negozio,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiGeneraliOCS?) {
    // A null value is rejected here rather than written; callers that need null output wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written in the same order as options, whatever the field holds; a null field is
    // handed to its adapter as null.
    writer.beginObject()
    writer.name("intestatario")
    stringAdapter.toJson(writer, value.intestatario)

    writer.name("dataStipula")
    dateTimeAdapter.toJson(writer, value.dataStipula)

    writer.name("importoStipulato")
    doubleAdapter.toJson(writer, value.importoStipulato)

    writer.name("tan")
    doubleAdapter.toJson(writer, value.tan)

    writer.name("taeg")
    doubleAdapter.toJson(writer, value.taeg)

    writer.name("numeroRate")
    integerAdapter.toJson(writer, value.numeroRate)

    writer.name("importoRata")
    doubleAdapter.toJson(writer, value.importoRata)

    writer.name("scadenzaPrimaRata")
    dateTimeAdapter.toJson(writer, value.scadenzaPrimaRata)

    writer.name("scadenzaUltimaRata")
    dateTimeAdapter.toJson(writer, value.scadenzaUltimaRata)

    writer.name("giornoScadenzaRata")
    integerAdapter.toJson(writer, value.giornoScadenzaRata)

    writer.name("speseIstruttoria")
    doubleAdapter.toJson(writer, value.speseIstruttoria)

    writer.name("negozio")
    stringAdapter.toJson(writer, value.negozio)

    writer.endObject()
  }

  /**
   * The 40 is only an initial capacity; the result, GeneratedJsonAdapter(DatiGeneraliOCS), is 37
   * characters long.
   */
  override fun toString(): String = buildString(
      40) {
    append("GeneratedJsonAdapter(").append("DatiGeneraliOCS").append(')')
  }
}
