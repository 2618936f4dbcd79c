/*
 * Converts OrdineParametriAvanzati to and from a JSON object with sixteen named keys. Reading
 * matches each key by its index in options and decodes the value with one of four delegate
 * adapters fetched from Moshi at construction. It then clears that index's bit in an Int mask;
 * unknown keys are skipped. The values and the mask go to a synthetic constructor, found by
 * reflection on first use and cached, so every property whose key was absent gets its Kotlin
 * default. Writing emits all sixteen keys in options order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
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
  moshi: Moshi,
) : JsonAdapter<OrdineParametriAvanzati>() {

  /**
   * An entry's position is the index selectName returns, the when branch, the mask bit and the
   * constructor parameter it feeds, so reordering or inserting a name shifts all four.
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
   * Shared by all six String properties; the third argument only names a field for Moshi's lookup.
   */
  val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "esecuzioneDefault")

  /**
   * A parameterized List<String> type keeps the element type that List::class.java alone would
   * lose; it serves all seven list properties.
   */
  val listStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "esecuzione")

  /**
   * Moshi has no built-in OffsetDateTime adapter, so the Moshi instance passed in must already
   * provide one or construction fails.
   */
  val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
    moshi.adapter(OffsetDateTime::class.java, emptySet(), "validitaDataScadenzaDefault")

  val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "stopLoss")

  /**
   * Starts null and is filled by the first fromJson; concurrent first reads may each do the
   * lookup, and any result serves.
   */
  @Volatile
  var constructorRef: Constructor<OrdineParametriAvanzati>? = null

  override fun fromJson(reader: JsonReader): OrdineParametriAvanzati {
    reader.beginObject()

    // A key absent from the JSON leaves null here; its still-set mask bit makes the constructor
    // ignore that null and use the default.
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

    // All bits start set, meaning use the default; each key read clears its own bit. Example:
    // reading only esecuzione (index 1) and stopLoss (index 11) gives 0xFFFFFFFF and 0xFFFFFFFD
    // and 0xFFFFF7FF = 0xFFFFF7FD, so only those two skip their defaults.
    var mask0 = 0xFFFFFFFF.toInt()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Consumes the unknown name and its whole value, nested content included, so the next
          // hasNext sees the following key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          esecuzioneDefault = stringAdapter.fromJson(reader)
          // The bit clears whatever the delegate returned, so an explicit JSON null replaces the
          // default with null; a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          esecuzione = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          prezzoDefault = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          prezzo = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          prezzoStopCondition = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          quantitaDefault = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          quantita = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          validitaDefault = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          validita = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          validitaDataScadenza = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          validitaDataScadenzaDefault = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          stopLoss = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          stopConditionDefault = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          stopCondition = listStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          stopOrderForzaPrezzo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
          stopOrderPrezzoDefault = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
      }
    }
    reader.endObject()

    // Kotlin's synthetic constructor for default arguments takes the sixteen property types, then
    // a primitive int mask and the marker type. The signature must match exactly or
    // getDeclaredConstructor throws NoSuchMethodException.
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
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      )
      .also { constructorRef = it }

    // Arguments follow constructor order, then mask0 and null for the marker; an exception inside
    // the constructor arrives wrapped in InvocationTargetException.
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

  override fun toJson(writer: JsonWriter, value: OrdineParametriAvanzati?) {
    // Null is rejected instead of being written as a JSON null; a nullable wrapper is needed for
    // that.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("esecuzioneDefault"); stringAdapter.toJson(writer, value.esecuzioneDefault)
    writer.name("esecuzione"); listStringAdapter.toJson(writer, value.esecuzione)
    writer.name("prezzoDefault"); stringAdapter.toJson(writer, value.prezzoDefault)
    writer.name("prezzo"); listStringAdapter.toJson(writer, value.prezzo)
    writer.name("prezzoStopCondition"); listStringAdapter.toJson(writer, value.prezzoStopCondition)
    writer.name("quantitaDefault"); stringAdapter.toJson(writer, value.quantitaDefault)
    writer.name("quantita"); listStringAdapter.toJson(writer, value.quantita)
    writer.name("validitaDefault"); stringAdapter.toJson(writer, value.validitaDefault)
    writer.name("validita"); listStringAdapter.toJson(writer, value.validita)
    writer.name("validitaDataScadenza"); listStringAdapter.toJson(writer, value.validitaDataScadenza)
    writer.name("validitaDataScadenzaDefault"); offsetDateTimeAdapter.toJson(writer, value.validitaDataScadenzaDefault)
    writer.name("stopLoss"); booleanAdapter.toJson(writer, value.stopLoss)
    writer.name("stopConditionDefault"); stringAdapter.toJson(writer, value.stopConditionDefault)
    writer.name("stopCondition"); listStringAdapter.toJson(writer, value.stopCondition)
    writer.name("stopOrderForzaPrezzo"); booleanAdapter.toJson(writer, value.stopOrderForzaPrezzo)
    writer.name("stopOrderPrezzoDefault"); stringAdapter.toJson(writer, value.stopOrderPrezzoDefault)
    writer.endObject()
  }

  override fun toString(): String =
    "GeneratedJsonAdapter(OrdineParametriAvanzati)"
}
