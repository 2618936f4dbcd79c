/*
 * Converts AssetElementoRest objects to and from JSON objects for Moshi, mapping fixed JSON keys
 * to constructor arguments and property reads. fromJson walks the object once, storing each
 * recognised value in a local and clearing that key's bit in a mask, then builds the object
 * through the Kotlin default-argument constructor so that keys never seen fall back to the class's
 * declared defaults. That constructor is looked up by reflection on first use and cached in a
 * volatile field shared by all later calls. toJson writes every property back under the same
 * fifteen keys, in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@OptIn(ExperimentalStdlibApi::class)
class AssetElementoRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetElementoRest>() {
  /**
   * selectName returns the position of the key in this list, so the order here must match the
   * numbered branches in fromJson; reordering names without renumbering the branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "isin",
      "indicativoTitolo", "idTitolo", "controvalore", "plusMinus", "raggruppamento", "perc",
      "varPerc", "mercatoEsterno", "mercatoOrdine", "quantita", "prezzo", "dataPrezzo",
      "titoloTrattabile")

  /**
   * Each type has one adapter instance, reused for every field of that type, so stringAdapter
   * serves descrizione, isin, mercatoEsterno and mercatoOrdine alike.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "descrizione")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "indicativoTitolo")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "idTitolo")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "controvalore")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPrezzo")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "titoloTrattabile")

  /**
   * Cached reflective constructor; if two threads race on the first call, both look it up and the
   * last write wins, and either reference works the same.
   */
  @Volatile
  private var constructorRef: Constructor<AssetElementoRest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AssetElementoRest").append(')') }

  override fun fromJson(reader: JsonReader): AssetElementoRest {
    var descrizione: String? = null
    var isin: String? = null
    var indicativoTitolo: Int? = null
    var idTitolo: Long? = null
    var controvalore: Double? = null
    var plusMinus: Double? = null
    var raggruppamento: Int? = null
    var perc: Double? = null
    var varPerc: Double? = null
    var mercatoEsterno: String? = null
    var mercatoOrdine: String? = null
    var quantita: Double? = null
    var prezzo: Double? = null
    var dataPrezzo: OffsetDateTime? = null
    var titoloTrattabile: Boolean? = null
    // Starts with every bit set, meaning "use the default"; each key read clears its own bit. If
    // only "isin" and "prezzo" arrive, mask0 becomes -1 and ~2 and ~4096 = -4099, leaving the
    // other 13 bits set so those fields get defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null still clears the bit, so the constructor receives null rather than
      // the default; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            descrizione = stringAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            isin = stringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            indicativoTitolo = integerAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            idTitolo = longAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
            controvalore = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }
        5 -> {
            plusMinus = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv()
        }
        6 -> {
            raggruppamento = integerAdapter.fromJson(reader)
            mask0 = mask0 and 64.inv()
        }
        7 -> {
            perc = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 128.inv()
        }
        8 -> {
            varPerc = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 256.inv()
        }
        9 -> {
            mercatoEsterno = stringAdapter.fromJson(reader)
            mask0 = mask0 and 512.inv()
        }
        10 -> {
            mercatoOrdine = stringAdapter.fromJson(reader)
            mask0 = mask0 and 1024.inv()
        }
        11 -> {
            quantita = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 2048.inv()
        }
        12 -> {
            prezzo = doubleAdapter.fromJson(reader)
            mask0 = mask0 and 4096.inv()
        }
        13 -> {
            dataPrezzo = offsetDateTimeAdapter.fromJson(reader)
            mask0 = mask0 and 8192.inv()
        }
        14 -> {
            titoloTrattabile = booleanAdapter.fromJson(reader)
            mask0 = mask0 and 16384.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the fifteen field types in declaration order, then the Int mask, then
    // the marker type; it must match AssetElementoRest's constructor exactly or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<AssetElementoRest> = this.constructorRef ?:
        AssetElementoRest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, Long::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the same order as the looked-up parameter types; the marker is always
    // passed as null because it only distinguishes the overload.
    return localConstructor.newInstance(
        descrizione,
        isin,
        indicativoTitolo,
        idTitolo,
        controvalore,
        plusMinus,
        raggruppamento,
        perc,
        varPerc,
        mercatoEsterno,
        mercatoOrdine,
        quantita,
        prezzo,
        dataPrezzo,
        titoloTrattabile,
        mask0,
        null /* DefaultConstructorMarker */
    )
  }

  override fun toJson(writer: JsonWriter, value: AssetElementoRest?) {
    // A null value is rejected here rather than written as JSON null; callers needing that go
    // through nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, taking its value from the matching Kotlin property, whose
    // names differ from the JSON keys for several fields.
    writer.beginObject()
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.description)
    writer.name("isin")
    stringAdapter.toJson(writer, value.isin)
    writer.name("indicativoTitolo")
    integerAdapter.toJson(writer, value.titleIndicator)
    writer.name("idTitolo")
    longAdapter.toJson(writer, value.titleId)
    writer.name("controvalore")
    doubleAdapter.toJson(writer, value.controvalore)
    writer.name("plusMinus")
    doubleAdapter.toJson(writer, value.plusMinus)
    writer.name("raggruppamento")
    integerAdapter.toJson(writer, value.grouping)
    writer.name("perc")
    doubleAdapter.toJson(writer, value.percentage)
    writer.name("varPerc")
    doubleAdapter.toJson(writer, value.variationPercentage)
    writer.name("mercatoEsterno")
    stringAdapter.toJson(writer, value.externalMarket)
    writer.name("mercatoOrdine")
    stringAdapter.toJson(writer, value.orderMarket)
    writer.name("quantita")
    doubleAdapter.toJson(writer, value.quantity)
    writer.name("prezzo")
    doubleAdapter.toJson(writer, value.price)
    writer.name("dataPrezzo")
    offsetDateTimeAdapter.toJson(writer, value.priceDate)
    writer.name("titoloTrattabile")
    booleanAdapter.toJson(writer, value.tradable)
    writer.endObject()
  }
}
