/*
 * Reads and writes CalendarPattern as a JSON object with ten known names, and skips unknown names.
 * fromJson matches each name to an index in options, decodes its value with one of three shared
 * adapters chosen by type, and clears that property's bit in mask0. The values and the mask then
 * go to the class's default-arguments constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes all ten names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CalendarPatternJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalendarPattern>() {
  /**
   * The order here fixes the index selectName returns, and so which when branch and mask bit
   * belong to each name. It must match the constructor's parameter order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "id", "amountValue", "currency", "transactionType",
      "otherAccount", "status", "statusDate", "entryId", "beneficiary")

  /**
   * One adapter instance serves all five String properties; intAdapter likewise serves id, status
   * and entryId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "amountValue")

  /**
   * Volatile, so a constructor cached by one thread is seen by others. A thread that still sees
   * null just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CalendarPattern>? = null

  override fun fromJson(reader: JsonReader): CalendarPattern {
    var amount: String? = null
    var id: Int? = null
    var amountValue: Double? = null
    var currency: String? = null
    var transactionType: String? = null
    var otherAccount: String? = null
    var status: Int? = null
    var statusDate: String? = null
    var entryId: Int? = null
    var beneficiary: String? = null
    // A cleared bit marks a property read from JSON; set bits make the constructor use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: an object with only id and status clears bits 1 and 6, leaving mask0 as
      // 0xffffffbd, so the other eight properties take their null defaults. A repeated name
      // overwrites the earlier value, and its bit stays cleared.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          amount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amountValue = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          transactionType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          otherAccount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          statusDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          entryId = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          beneficiary = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Every default is null, so an explicit JSON null and an absent name give the same field
    // value; only the mask differs.
    val localConstructor: Constructor<CalendarPattern>? = constructorRef
    return if (localConstructor == null) {
      // The parameter list is the ten property types as boxed or reference classes, then the
      // primitive int mask and the marker class. A mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val constructor = CalendarPattern::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor.newInstance(
          amount,
          id,
          amountValue,
          currency,
          transactionType,
          otherAccount,
          status,
          statusDate,
          entryId,
          beneficiary,
          mask0,
          null
      )
    } else {
      localConstructor.newInstance(
          amount,
          id,
          amountValue,
          currency,
          transactionType,
          otherAccount,
          status,
          statusDate,
          entryId,
          beneficiary,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CalendarPattern?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are handed to their adapters rather than skipped here. Whether the name then
    // appears with null depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("amountValue")
    doubleAdapter.toJson(writer, value.amountValue)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("transactionType")
    stringAdapter.toJson(writer, value.transactionType)
    writer.name("otherAccount")
    stringAdapter.toJson(writer, value.otherAccount)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("statusDate")
    stringAdapter.toJson(writer, value.statusDate)
    writer.name("entryId")
    intAdapter.toJson(writer, value.entryId)
    writer.name("beneficiary")
    stringAdapter.toJson(writer, value.beneficiary)
    writer.endObject()
  }

  /**
   * 41 is only a starting capacity; the builder grows if the text is longer.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CalendarPattern").append(')') }
}
