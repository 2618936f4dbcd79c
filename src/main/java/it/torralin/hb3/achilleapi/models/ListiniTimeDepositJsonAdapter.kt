/*
 * Converts ListiniTimeDeposit values to and from JSON objects with Moshi, handing each property to
 * an adapter obtained from the Moshi instance when this adapter is built. Reading collects the 18
 * known properties into locals and records in a bitmask which names appeared. It then builds the
 * object through the Kotlin default-argument constructor, so properties absent from the JSON take
 * the class's own defaults. Writing emits all 18 names in one fixed order. The reflective
 * constructor is looked up on the first read and cached for later reads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Property adapters are resolved once per instance and reused for every read and write, so the
 * Moshi passed in has to be able to supply adapters for each nested type used below.
 */
class ListiniTimeDepositJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListiniTimeDeposit>() {
  /**
   * Name order matters: selectName returns the position in this list, and that position is both
   * the when branch and the bit cleared in mask0. Inserting a name means renumbering the branches,
   * the masks and the constructor argument order together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceListino",
      "descrizione", "dataDecorrenza", "dataScadenza", "rangeTassi", "rangeImporti", "tipoTasso",
      "tipoInteressi", "importoMinimo", "importoMassimo", "importoMultiplo", "importoMassimoCliente",
      "tipoOperazione", "durataOperazione", "commissione", "penale", "ritenutaFiscale",
      "divisoreAnnuo")

  /**
   * One String adapter serves all six string properties; the trailing name is only the first
   * property that asked for it.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "codiceListino")

  /**
   * Used for both dates, so parsing and formatting follow whatever OffsetDateTime adapter the
   * Moshi instance has registered.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDecorrenza")

  @Suppress("UNCHECKED_CAST")
  private val nullableRangeTassiAdapter: JsonAdapter<RangeTassi?> =
      moshi.adapter(RangeTassi::class.java, emptySet(), "rangeTassi")

  @Suppress("UNCHECKED_CAST")
  private val nullableRangeImportiAdapter: JsonAdapter<RangeImporti?> =
      moshi.adapter(RangeImporti::class.java, emptySet(), "rangeImporti")

  /**
   * javaObjectType asks for boxed java.lang.Double so that a JSON null can be held; the four
   * amount properties share this adapter.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "importoMinimo")

  /**
   * Boxed Int for the same reason, shared by durataOperazione and divisoreAnnuo.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "durataOperazione")

  @Suppress("UNCHECKED_CAST")
  private val nullableCommissioneAdapter: JsonAdapter<Commissione?> =
      moshi.adapter(Commissione::class.java, emptySet(), "commissione")

  @Suppress("UNCHECKED_CAST")
  private val nullablePenaleAdapter: JsonAdapter<Penale?> =
      moshi.adapter(Penale::class.java, emptySet(), "penale")

  @Volatile
  private var constructorRef: Constructor<ListiniTimeDeposit>? = null

  /**
   * Expects the reader to be at the start of an object, so a top-level JSON null is not accepted
   * here. The loop only assigns locals, which means a duplicate name keeps its last value; the
   * object is built once, after endObject.
   */
  override fun fromJson(reader: JsonReader): ListiniTimeDeposit? {
    var codiceListino: String? = null
    var descrizione: String? = null
    var dataDecorrenza: OffsetDateTime? = null
    var dataScadenza: OffsetDateTime? = null
    var rangeTassi: RangeTassi? = null
    var rangeImporti: RangeImporti? = null
    var tipoTasso: String? = null
    var tipoInteressi: String? = null
    var importoMinimo: Double? = null
    var importoMassimo: Double? = null
    var importoMultiplo: Double? = null
    var importoMassimoCliente: Double? = null
    var tipoOperazione: String? = null
    var durataOperazione: Int? = null
    var commissione: Commissione? = null
    var penale: Penale? = null
    var ritenutaFiscale: String? = null
    var divisoreAnnuo: Int? = null
    // All 32 bits start set, meaning "use the default". Reading property i clears bit i, even when
    // its value is JSON null. Example: an object holding only codiceListino and dataDecorrenza
    // gives -1 and ~1 and ~4, which is 0xfffffffa, so the constructor takes those two values and
    // defaults the rest.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          codiceListino = nullableStringAdapter.fromJson(reader)
          // Branch n clears bit 1 shl n; here 0xfffffffe clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          descrizione = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dataDecorrenza = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataScadenza = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          rangeTassi = nullableRangeTassiAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          rangeImporti = nullableRangeImportiAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tipoTasso = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tipoInteressi = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          importoMinimo = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          importoMassimo = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          importoMultiplo = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          importoMassimoCliente = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          tipoOperazione = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          durataOperazione = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          commissione = nullableCommissioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          penale = nullablePenaleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          ritenutaFiscale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          divisoreAnnuo = nullableIntAdapter.fromJson(reader)
          // Bit 17 is the highest one used, so all 18 properties fit in the single Int mask.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name is consumed together with its whole value, nested objects included, so
          // extra fields in the input do not fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This parameter list must match the default-argument constructor exactly: the 18 property
    // types in declaration order, with Double and Int boxed, then a primitive int mask and a
    // DefaultConstructorMarker. Any change to the class's properties has to be mirrored here.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ListiniTimeDeposit> = this.constructorRef ?: ListiniTimeDeposit::class.java.getDeclaredConstructor(String::class.java, String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java, RangeTassi::class.java, RangeImporti::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Int::class.javaObjectType, Commissione::class.java, Penale::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it } 
    // Arguments follow the constructor order. mask0 tells the constructor which arguments to
    // ignore in favour of defaults, and the marker slot is always null.
    return localConstructor.newInstance(
        codiceListino,
        descrizione,
        dataDecorrenza,
        dataScadenza,
        rangeTassi,
        rangeImporti,
        tipoTasso,
        tipoInteressi,
        importoMinimo,
        importoMassimo,
        importoMultiplo,
        importoMassimoCliente,
        tipoOperazione,
        durataOperazione,
        commissione,
        penale,
        ritenutaFiscale,
        divisoreAnnuo,
        mask0,
        null
    )
  }

  /**
   * Writes every property in options order. With a writer that does not serialize nulls, a null
   * property drops its name as well, so the output then holds only the non-null fields.
   */
  override fun toJson(writer: JsonWriter, value: ListiniTimeDeposit?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceListino")
    nullableStringAdapter.toJson(writer, value.codiceListino)
    writer.name("descrizione")
    nullableStringAdapter.toJson(writer, value.descrizione)
    writer.name("dataDecorrenza")
    nullableOffsetDateTimeAdapter.toJson(writer, value.dataDecorrenza)
    writer.name("dataScadenza")
    nullableOffsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.name("rangeTassi")
    nullableRangeTassiAdapter.toJson(writer, value.rangeTassi)
    writer.name("rangeImporti")
    nullableRangeImportiAdapter.toJson(writer, value.rangeImporti)
    writer.name("tipoTasso")
    nullableStringAdapter.toJson(writer, value.tipoTasso)
    writer.name("tipoInteressi")
    nullableStringAdapter.toJson(writer, value.tipoInteressi)
    writer.name("importoMinimo")
    nullableDoubleAdapter.toJson(writer, value.importoMinimo)
    writer.name("importoMassimo")
    nullableDoubleAdapter.toJson(writer, value.importoMassimo)
    writer.name("importoMultiplo")
    nullableDoubleAdapter.toJson(writer, value.importoMultiplo)
    writer.name("importoMassimoCliente")
    nullableDoubleAdapter.toJson(writer, value.importoMassimoCliente)
    writer.name("tipoOperazione")
    nullableStringAdapter.toJson(writer, value.tipoOperazione)
    writer.name("durataOperazione")
    nullableIntAdapter.toJson(writer, value.durataOperazione)
    writer.name("commissione")
    nullableCommissioneAdapter.toJson(writer, value.commissione)
    writer.name("penale")
    nullablePenaleAdapter.toJson(writer, value.penale)
    writer.name("ritenutaFiscale")
    nullableStringAdapter.toJson(writer, value.ritenutaFiscale)
    writer.name("divisoreAnnuo")
    nullableIntAdapter.toJson(writer, value.divisoreAnnuo)
    writer.endObject()
  }

  /**
   * Produces GeneratedJsonAdapter(ListiniTimeDeposit); 46 is only the initial buffer capacity.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ListiniTimeDeposit").append(')') }
}
