/*
 * Converts ListaMovimenti to and from a JSON object of ten keys, reading and writing each one
 * through a Moshi adapter held as a field. Some adapters serve several keys, such as the Double
 * and OffsetDateTime ones. fromJson collects values into locals and a bitmask of the keys it saw,
 * then creates the object through Kotlin's default-arguments constructor. That constructor is
 * looked up by reflection once and cached in constructorRef. toJson writes the ten keys in the
 * same order as the options list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ListaMovimentiJsonAdapter(moshi: Moshi) : JsonAdapter<ListaMovimenti>() {

  /**
   * The index selectName returns for a key is its position in this list. Index i clears mask bit i
   * and feeds constructor parameter i, so reordering this list, the when branches or the
   * constructor arguments on their own breaks the mapping.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("dataInizialeSaldo", "dataFinaleSaldo", "saldoIniziale", "saldoFinale",
      "esclusi", "movimenti", "saldo", "tassoInteressi", "partitePrenotate", "cambio")

  /**
   * The Moshi instance must supply an adapter for OffsetDateTime, and the lookup runs while this
   * adapter is built, so a missing one fails here rather than at the first read. Both date keys
   * share this adapter.
   */
  private val nullableDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInizialeSaldo")

  /**
   * The boxed Double type lets the value hold null and pass it to the constructor's Double
   * parameters. saldoIniziale, saldoFinale and cambio all share this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoIniziale")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "esclusi")

  private val nullableListOfMovimentoAdapter: JsonAdapter<List<Movimento>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Movimento::class.java), emptySet(),
      "movimenti")

  private val nullableSaldoAdapter: JsonAdapter<Saldo?> =
      moshi.adapter(Saldo::class.java, emptySet(), "saldo")

  private val nullableTassoInteressiAdapter: JsonAdapter<TassoInteressi?> =
      moshi.adapter(TassoInteressi::class.java, emptySet(), "tassoInteressi")

  private val nullablePartitePrenotateAdapter: JsonAdapter<PartitePrenotate?> =
      moshi.adapter(PartitePrenotate::class.java, emptySet(), "partitePrenotate")

  @Volatile
  private var constructorRef: Constructor<ListaMovimenti>? = null

  override fun fromJson(reader: JsonReader): ListaMovimenti {
    var dataInizialeSaldo: OffsetDateTime? = null
    var dataFinaleSaldo: OffsetDateTime? = null
    var saldoIniziale: Double? = null
    var saldoFinale: Double? = null
    var esclusi: String? = null
    var movimenti: List<Movimento>? = null
    var saldo: Saldo? = null
    var tassoInteressi: TassoInteressi? = null
    var partitePrenotate: PartitePrenotate? = null
    var cambio: Double? = null
    // Each bit still set makes the constructor use that property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataInizialeSaldo = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dataFinaleSaldo = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          saldoIniziale = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          saldoFinale = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          esclusi = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          movimenti = nullableListOfMovimentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          saldo = nullableSaldoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tassoInteressi = nullableTassoInteressiAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          partitePrenotate = nullablePartitePrenotateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          cambio = nullableDoubleAdapter.fromJson(reader)
          // Example: input with only saldoIniziale (index 2) and cambio (index 9) ends with -1 and
          // 0xfffffffb and 0xfffffdff, which is 0xfffffdfb. Bits 2 and 9 are clear, so those two
          // take the parsed values and the other eight parameters take their defaults. A key given
          // as JSON null still clears its bit, so that property gets null rather than its default.
          // A repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The argument types must match that constructor exactly: the ten property types in
    // declaration order with Double boxed, then the primitive Int mask and the marker class.
    // newInstance gets null for the marker.
    val localConstructor: Constructor<ListaMovimenti> = this.constructorRef
        ?: ListaMovimenti::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
            OffsetDateTime::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            String::class.java, List::class.java, Saldo::class.java, TassoInteressi::class.java,
            PartitePrenotate::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        dataInizialeSaldo,
        dataFinaleSaldo,
        saldoIniziale,
        saldoFinale,
        esclusi,
        movimenti,
        saldo,
        tassoInteressi,
        partitePrenotate,
        cambio,
        mask0,
        null
    )
  }

  /**
   * Null properties are still passed to their adapters. Whether they appear as JSON null or are
   * dropped along with their name depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ListaMovimenti?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataInizialeSaldo")
    nullableDateTimeAdapter.toJson(writer, value.dataInizialeSaldo)
    writer.name("dataFinaleSaldo")
    nullableDateTimeAdapter.toJson(writer, value.dataFinaleSaldo)
    writer.name("saldoIniziale")
    nullableDoubleAdapter.toJson(writer, value.saldoIniziale)
    writer.name("saldoFinale")
    nullableDoubleAdapter.toJson(writer, value.saldoFinale)
    writer.name("esclusi")
    nullableStringAdapter.toJson(writer, value.esclusi)
    writer.name("movimenti")
    nullableListOfMovimentoAdapter.toJson(writer, value.movimenti)
    writer.name("saldo")
    nullableSaldoAdapter.toJson(writer, value.saldo)
    writer.name("tassoInteressi")
    nullableTassoInteressiAdapter.toJson(writer, value.tassoInteressi)
    writer.name("partitePrenotate")
    nullablePartitePrenotateAdapter.toJson(writer, value.partitePrenotate)
    writer.name("cambio")
    nullableDoubleAdapter.toJson(writer, value.cambio)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ListaMovimenti").append(')')
  }
}
