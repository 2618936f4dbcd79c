/*
 * Reads and writes QuotazioneTitolo as a JSON object with fourteen named fields: five text fields,
 * one timestamp, seven decimals and one integer trend. Decoding matches each incoming name against
 * options, hands the value to the adapter for its type, and clears that field's bit in a mask. The
 * mask then goes to a constructor that fills every slot whose bit is still set from the class
 * defaults. Encoding writes the same fields in a fixed key order through the same adapters, and
 * the reflected constructor is looked up once and then reused.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class QuotazioneTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuotazioneTitolo>() {
  /**
   * The position of each name is the index that selectName returns, and that index picks both the
   * local that receives the value and the mask bit that is cleared. Adding or moving a name
   * therefore means changing the when branches and the constructor argument order together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mercato", "codice",
      "desc", "data", "valoreMax", "valoreMin", "trend", "varPerc", "ultimoPrezzo", "codiceIsin",
      "miglioreLettera", "miglioreDenaro", "prezzoRiferim", "valuta")

  /**
   * One adapter per value type is shared by every field of that type; for example, doubleAdapter
   * serves all seven decimal fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mercato")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "valoreMax")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "trend")

  /**
   * Holds the cached constructor that applies defaults; it is volatile so a value stored by one
   * thread is seen by others, and a race only costs a second lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuotazioneTitolo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuotazioneTitolo)"

  override fun fromJson(reader: JsonReader): QuotazioneTitolo {
    reader.beginObject()
    var mercato: String? = null
    var codice: String? = null
    var desc: String? = null
    var data: OffsetDateTime? = null
    var valoreMax: Double? = null
    var valoreMin: Double? = null
    var trend: Int? = null
    var varPerc: Double? = null
    var ultimoPrezzo: Double? = null
    var codiceIsin: String? = null
    var miglioreLettera: Double? = null
    var miglioreDenaro: Double? = null
    var prezzoRiferim: Double? = null
    var valuta: String? = null
    // A cleared bit marks a parameter read from JSON; set bits keep the constructor default.
    var mask0 = -1
    // Fields may arrive in any order, and a repeated name overwrites the earlier value. An
    // explicit JSON null still clears the bit, so null is passed instead of the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          mercato = stringAdapter.fromJson(reader)
          // Bit n matches option index n. For example, reading only "codice" and "trend" clears
          // bits 1 and 6, which leaves mask0 as 0xFFFFFFBD.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          codice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          data = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          valoreMax = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          valoreMin = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          trend = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          varPerc = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          ultimoPrezzo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          codiceIsin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          miglioreLettera = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          miglioreDenaro = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          prezzoRiferim = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          valuta = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()

    // The field is read into a local once, so the null check and the later use see the same value
    // even if another thread writes the field in between.
    val localConstructorRef = this.constructorRef
    val constructorToUse: Constructor<QuotazioneTitolo> = if (localConstructorRef ==
        null) {
      // The fourteen field types are followed by the int mask and the marker parameter, which is
      // the shape Kotlin gives the extra constructor of a class whose parameters have defaults.
      // Boxed types are used because every field is nullable.
      QuotazioneTitolo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, OffsetDateTime::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // The trailing null fills the marker parameter, and the mask tells the constructor which of
    // the fourteen arguments to replace with their declared defaults.
    return constructorToUse.newInstance(
        mercato,
        codice,
        desc,
        data,
        valoreMax,
        valoreMin,
        trend,
        varPerc,
        ultimoPrezzo,
        codiceIsin,
        miglioreLettera,
        miglioreDenaro,
        prezzoRiferim,
        valuta,
        mask0,
        null
    )
  }

  /**
   * Keys are written in this fixed order whatever order they were read in. Null values are handed
   * to the writer, and its serializeNulls setting decides whether those entries appear.
   */
  override fun toJson(writer: JsonWriter, value: QuotazioneTitolo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mercato")
    stringAdapter.toJson(writer, value.mercato)
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("data")
    offsetDateTimeAdapter.toJson(writer, value.data)
    writer.name("valoreMax")
    doubleAdapter.toJson(writer, value.valoreMax)
    writer.name("valoreMin")
    doubleAdapter.toJson(writer, value.valoreMin)
    writer.name("trend")
    integerAdapter.toJson(writer, value.trend)
    writer.name("varPerc")
    doubleAdapter.toJson(writer, value.varPerc)
    writer.name("ultimoPrezzo")
    doubleAdapter.toJson(writer, value.ultimoPrezzo)
    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value.codiceIsin)
    writer.name("miglioreLettera")
    doubleAdapter.toJson(writer, value.miglioreLettera)
    writer.name("miglioreDenaro")
    doubleAdapter.toJson(writer, value.miglioreDenaro)
    writer.name("prezzoRiferim")
    doubleAdapter.toJson(writer, value.prezzoRiferim)
    writer.name("valuta")
    stringAdapter.toJson(writer, value.valuta)
    writer.endObject()
  }
}
