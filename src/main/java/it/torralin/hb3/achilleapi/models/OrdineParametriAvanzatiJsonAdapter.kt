package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Moshi adapter that reads and writes [OrdineParametriAvanzati] as JSON.
 *
 * JSON fields:
 *   esecuzioneDefault : String
 *   esecuzione        : List<String>
 *   prezzoDefault     : String
 *   prezzo            : List<String>
 *   prezzoStopCondition : List<String>
 *   quantitaDefault   : String
 *   quantita          : List<String>
 *   validitaDefault   : String
 *   validita          : List<String>
 *   validitaDataScadenza : List<String>
 *   validitaDataScadenzaDefault : OffsetDateTime
 *   stopLoss          : Boolean
 *   stopConditionDefault : String
 *   stopCondition     : List<String>
 *   stopOrderForzaPrezzo : Boolean
 *   stopOrderPrezzoDefault : String
 */
class OrdineParametriAvanzatiJsonAdapter(
  moshi: c0,
) : r<OrdineParametriAvanzati>() {

  /**
   * Position in this list is the index matched in the when below and the bit cleared in mask0.
   * Reordering entries without renumbering both would store values into the wrong fields.
   */
  val options = JsonReader.Options.of(
    "esecuzioneDefault",
    "esecuzione",
    "prezzoDefault",
    "prezzo",
    "prezzoStopCondition",
    "quantitaDefault",
    "quantita",
    "validitaDefault",
    "validita",
    "validitaDataScadenza",
    "validitaDataScadenzaDefault",
    "stopLoss",
    "stopConditionDefault",
    "stopCondition",
    "stopOrderForzaPrezzo",
    "stopOrderPrezzoDefault",
  )

  /**
   * One adapter serves all six String fields, and the list adapter below likewise serves all seven
   * List<String> fields.
   */
  val stringAdapter: r<String> =
    moshi.d(String::class.java, emptySet(), "esecuzioneDefault")

  val listStringAdapter: r<List<String>> =
    moshi.d(ca.i.a.d.b.b.f1(List::class.java, String::class.java), emptySet(), "esecuzione")

  val offsetDateTimeAdapter: r<OffsetDateTime> =
    moshi.d(OffsetDateTime::class.java, emptySet(), "validitaDataScadenzaDefault")

  /**
   * Boxed type, matching the nullable Boolean properties and the Boolean::class.javaObjectType
   * entries in the constructor lookup.
   */
  val booleanAdapter: r<Boolean> =
    moshi.d(Boolean::class.javaObjectType, emptySet(), "stopLoss")

  /**
   * Filled on first read and reused. Concurrent first reads may each look the constructor up, and
   * the later write only replaces an equivalent reference.
   */
  @Volatile
  var constructorRef: Constructor<OrdineParametriAvanzati>? = null

  override fun a(reader: JsonReader): OrdineParametriAvanzati {
    reader.c()

    var esecuzioneDefault: String? = null
    var esecuzione: List<String>? = null
    var prezzoDefault: String? = null
    var prezzo: List<String>? = null
    var prezzoStopCondition: List<String>? = null
    var quantitaDefault: String? = null
    var quantita: List<String>? = null
    var validitaDefault: String? = null
    var validita: List<String>? = null
    var validitaDataScadenza: List<String>? = null
    var validitaDataScadenzaDefault: OffsetDateTime? = null
    var stopLoss: Boolean? = null
    var stopConditionDefault: String? = null
    var stopCondition: List<String>? = null
    var stopOrderForzaPrezzo: Boolean? = null
    var stopOrderPrezzoDefault: String? = null

    // Starts with all 32 bits set, and reading field i of options clears bit i, so a set bit marks
    // a field absent from the JSON. Only bits 0 to 15 are used here. Example: if only
    // "prezzoDefault" (index 2) appears, mask0 ends as 0xFFFFFFFB.
    var mask0 = 0xFFFFFFFF.toInt()

    while (reader.g()) {
      when (reader.r(options)) {
        -1 -> {
          // Names not in options come here, where nothing is stored and no bit of mask0 is
          // cleared.
          reader.t()
          reader.z()
        }
        0 -> {
          // A repeated key overwrites the earlier value, and its bit is already clear, so mask0 is
          // unchanged.
          esecuzioneDefault = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          esecuzione = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          prezzoDefault = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          prezzo = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          prezzoStopCondition = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          quantitaDefault = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          quantita = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          validitaDefault = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          validita = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          validitaDataScadenza = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          validitaDataScadenzaDefault = offsetDateTimeAdapter.a(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          stopLoss = booleanAdapter.a(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          stopConditionDefault = stringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          stopCondition = listStringAdapter.a(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          stopOrderForzaPrezzo = booleanAdapter.a(reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
          stopOrderPrezzoDefault = stringAdapter.a(reader)
          // Clears bit 15 (1 shl 15 = 32768), the last field in options.
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
      }
    }
    reader.e()

    // Parameter types must match the declared constructor one for one, in order, or
    // getDeclaredConstructor throws NoSuchMethodException. The trailing Int is the slot that
    // receives mask0.
    val localConstructor = constructorRef ?: OrdineParametriAvanzati::class.java
      .getDeclaredConstructor(
        String::class.java,
        List::class.java,
        String::class.java,
        List::class.java,
        List::class.java,
        String::class.java,
        List::class.java,
        String::class.java,
        List::class.java,
        List::class.java,
        OffsetDateTime::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        List::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        Int::class.javaPrimitiveType,
        b.c,
      )
      .also { constructorRef = it }

    // Arguments follow the same order as the types above, with mask0 in the Int slot and null in
    // the final one.
    return localConstructor.newInstance(
      esecuzioneDefault,
      esecuzione,
      prezzoDefault,
      prezzo,
      prezzoStopCondition,
      quantitaDefault,
      quantita,
      validitaDefault,
      validita,
      validitaDataScadenza,
      validitaDataScadenzaDefault,
      stopLoss,
      stopConditionDefault,
      stopCondition,
      stopOrderForzaPrezzo,
      stopOrderPrezzoDefault,
      mask0,
      null,
    )
  }

  override fun f(writer: z, value: OrdineParametriAvanzati?) {
    // A null value is refused here rather than passed to the writer.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // All sixteen properties are passed to their adapters in options order on every call, whether
    // or not they were present when read.
    writer.h("esecuzioneDefault"); stringAdapter.f(writer, value.esecuzioneDefault)
    writer.h("esecuzione"); listStringAdapter.f(writer, value.esecuzione)
    writer.h("prezzoDefault"); stringAdapter.f(writer, value.prezzoDefault)
    writer.h("prezzo"); listStringAdapter.f(writer, value.prezzo)
    writer.h("prezzoStopCondition"); listStringAdapter.f(writer, value.prezzoStopCondition)
    writer.h("quantitaDefault"); stringAdapter.f(writer, value.quantitaDefault)
    writer.h("quantita"); listStringAdapter.f(writer, value.quantita)
    writer.h("validitaDefault"); stringAdapter.f(writer, value.validitaDefault)
    writer.h("validita"); listStringAdapter.f(writer, value.validita)
    writer.h("validitaDataScadenza"); listStringAdapter.f(writer, value.validitaDataScadenza)
    writer.h("validitaDataScadenzaDefault"); offsetDateTimeAdapter.f(writer, value.validitaDataScadenzaDefault)
    writer.h("stopLoss"); booleanAdapter.f(writer, value.stopLoss)
    writer.h("stopConditionDefault"); stringAdapter.f(writer, value.stopConditionDefault)
    writer.h("stopCondition"); listStringAdapter.f(writer, value.stopCondition)
    writer.h("stopOrderForzaPrezzo"); booleanAdapter.f(writer, value.stopOrderForzaPrezzo)
    writer.h("stopOrderPrezzoDefault"); stringAdapter.f(writer, value.stopOrderPrezzoDefault)
    writer.f()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(OrdineParametriAvanzati)"
}
