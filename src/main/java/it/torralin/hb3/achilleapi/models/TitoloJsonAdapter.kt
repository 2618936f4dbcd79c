/*
 * Converts between JSON objects and Titolo instances with Moshi. fromJson matches each name
 * against options by index, decodes the value with the adapter for its type, clears that index's
 * bit in a mask, and then builds Titolo reflectively from the 14 values, the mask and a null
 * marker. toJson writes the same 14 names in the same order. The only state kept between calls is
 * the constructor cached on the first fromJson.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Moshi adapter for [Titolo], mapping its properties to their JSON names.
 */
internal class TitoloJsonAdapter(moshi: Moshi) : JsonAdapter<Titolo>() {
  /**
   * The position in this list is the index selectName returns, and it picks the when branch, the
   * mask bit and the constructor slot, from titolo = 0 to dataPrezzo = 13. Reordering it means
   * changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titolo", "intestazione", "qtaQuote", "przValQuota", "przMedio", "percentuale", "tasso", "divisa", "minusPlus", "controvalore", "controvaloreDivisa", "codiceIsin", "indicativoTitolo", "dataPrezzo")

  /**
   * One adapter per type serves every property of that type. For example, doubleAdapter handles
   * the eight Double properties from qtaQuote to controvaloreDivisa. javaObjectType requests the
   * boxed class, matching the nullable constructor parameters.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(), "titolo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "intestazione")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, setOf(), "qtaQuote")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(), "indicativoTitolo")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, setOf(), "dataPrezzo")

  @Volatile
  private var constructorRef: Constructor<Titolo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Titolo").append(')')
  }

  override fun fromJson(reader: JsonReader): Titolo {
    var titolo: Long? = null
    var intestazione: String? = null
    var qtaQuote: Double? = null
    var przValQuota: Double? = null
    var przMedio: Double? = null
    var percentuale: Double? = null
    var tasso: Double? = null
    var divisa: String? = null
    var minusPlus: Double? = null
    var controvalore: Double? = null
    var controvaloreDivisa: Double? = null
    var codiceIsin: String? = null
    var indicativoTitolo: Int? = null
    var dataPrezzo: OffsetDateTime? = null
    // If the object holds only titolo and divisa, bits 0 and 7 are cleared: -1 and ~0x1 and ~0x80
    // gives 0xffffff7e, so the other twelve parameters take Titolo's defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // The value must be skipped as well, or the next selectName would find the reader
                // on a value instead of a name. A reader set to fail on unknown names throws from
                // skipName instead.
                reader.skipValue()
            }

            0 -> {
                titolo = longAdapter.fromJson(reader)
                // Case n clears bit n, since 0xfffffffe is ~(1 shl 0). The bit is cleared even
                // when the JSON value is null, so an explicit null reaches the constructor as null
                // rather than as the default.
                mask0 = mask0 and 0xfffffffe.toInt()
            }

            1 -> {
                intestazione = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }

            2 -> {
                qtaQuote = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }

            3 -> {
                przValQuota = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }

            4 -> {
                przMedio = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }

            5 -> {
                percentuale = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }

            6 -> {
                tasso = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffbf.toInt()
            }

            7 -> {
                divisa = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffff7f.toInt()
            }

            8 -> {
                minusPlus = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffeff.toInt()
            }

            9 -> {
                controvalore = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffdff.toInt()
            }

            10 -> {
                controvaloreDivisa = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffbff.toInt()
            }

            11 -> {
                codiceIsin = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffff7ff.toInt()
            }

            12 -> {
                indicativoTitolo = integerAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffefff.toInt()
            }

            13 -> {
                dataPrezzo = offsetDateTimeAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffdfff.toInt()
            }
        }
    }
    reader.endObject()

    // Properties missing from the JSON keep their defaults through the synthetic constructor and the bitmask
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    // This list must match Titolo's defaults constructor exactly: the 14 boxed types in parameter
    // order, then the primitive int mask, then the marker type. A single mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException.
    if (localConstructor == null) {
        localConstructor = Titolo::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            OffsetDateTime::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    }
    // The trailing null fills the marker slot. An exception thrown inside the Titolo constructor
    // arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        titolo,
        intestazione,
        qtaQuote,
        przValQuota,
        przMedio,
        percentuale,
        tasso,
        divisa,
        minusPlus,
        controvalore,
        controvaloreDivisa,
        codiceIsin,
        indicativoTitolo,
        dataPrezzo,
        mask0,
        null
    )
  }

  /**
   * Every property is written, null or not, in options order. Reading the output back clears bits
   * 0 to 13, giving a mask of 0xffffc000, so no defaults are used.
   */
  override fun toJson(writer: JsonWriter, value_: Titolo?) {
    if (value_ == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("titolo")
    longAdapter.toJson(writer, value_.titolo)

    writer.name("intestazione")
    stringAdapter.toJson(writer, value_.intestazione)

    writer.name("qtaQuote")
    doubleAdapter.toJson(writer, value_.qtaQuote)

    writer.name("przValQuota")
    doubleAdapter.toJson(writer, value_.przValQuota)

    writer.name("przMedio")
    doubleAdapter.toJson(writer, value_.przMedio)

    writer.name("percentuale")
    doubleAdapter.toJson(writer, value_.percentuale)

    writer.name("tasso")
    doubleAdapter.toJson(writer, value_.tasso)

    writer.name("divisa")
    stringAdapter.toJson(writer, value_.divisa)

    writer.name("minusPlus")
    doubleAdapter.toJson(writer, value_.minusPlus)

    writer.name("controvalore")
    doubleAdapter.toJson(writer, value_.controvalore)

    writer.name("controvaloreDivisa")
    doubleAdapter.toJson(writer, value_.controvaloreDivisa)

    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value_.codiceIsin)

    writer.name("indicativoTitolo")
    integerAdapter.toJson(writer, value_.indicativoTitolo)

    writer.name("dataPrezzo")
    offsetDateTimeAdapter.toJson(writer, value_.dataPrezzo)

    writer.endObject()
  }
}
