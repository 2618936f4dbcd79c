/*
 * Reads and writes OnlineImportRequestTransaction as a JSON object with eleven named properties,
 * passing each value to a shared String or Double adapter obtained from the Moshi instance.
 * fromJson walks the object once and keeps each recognised value in a local. For every property it
 * sees, it clears one bit of an int mask. It then calls the class's synthetic default-argument
 * constructor with the values and the mask, so absent properties take their Kotlin defaults. That
 * constructor is found by reflection on first use and cached in a volatile field, and toJson
 * writes all eleven names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineImportRequestTransactionJsonAdapter(moshi: Moshi) :
  JsonAdapter<OnlineImportRequestTransaction>() {
  /**
   * The index of each name here is what selectName returns, so the when branches in fromJson must
   * follow this exact order; reordering or inserting a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nativeId", "amount", "currency",
      "amountNormed", "trxDate", "description", "otherAccount", "transactionType", "beneficiary",
      "sicCode", "futurePaymentId")

  /**
   * One adapter serves all nine String properties, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nativeId")

  /**
   * Requested for the boxed Double type so it matches the Double? properties amount and
   * amountNormed.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Holds the reflective constructor once found; volatile so other threads see the write, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OnlineImportRequestTransaction>? = null

  /**
   * 60 is only an initial capacity; the resulting string is 52 characters long.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("OnlineImportRequestTransaction").append(')')
    }

  override fun fromJson(reader: JsonReader): OnlineImportRequestTransaction {
    var nativeId: String? = null
    var amount: Double? = null
    var currency: String? = null
    var amountNormed: Double? = null
    var trxDate: String? = null
    var description: String? = null
    var otherAccount: String? = null
    var transactionType: String? = null
    var beneficiary: String? = null
    var sicCode: String? = null
    var futurePaymentId: String? = null
    // Bit i set means parameter i did not appear in the JSON and takes its default; starting at -1
    // marks every parameter as absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nativeId = stringAdapter.fromJson(reader)
    // Clearing bit 0 marks nativeId as supplied even when its JSON value is null, so the default
    // is then not used.
    mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader)
    // Example: an object holding only amount ends with mask 0xfffffffd, so every other parameter
    // falls back to its default.
    mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          currency = stringAdapter.fromJson(reader)
    mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          amountNormed = doubleAdapter.fromJson(reader)
    mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          trxDate = stringAdapter.fromJson(reader)
    mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
    mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          otherAccount = stringAdapter.fromJson(reader)
    mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          transactionType = stringAdapter.fromJson(reader)
    mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          beneficiary = stringAdapter.fromJson(reader)
    mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          sicCode = stringAdapter.fromJson(reader)
    mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          futurePaymentId = stringAdapter.fromJson(reader)
    // Bit 10 is the highest one used; a repeated key overwrites the local and clears the same bit
    // again.
    mask = mask and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are discarded together with their whole value, nested or not, instead of
          // causing an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The parameter list is the eleven property types, then the primitive int mask and Kotlin's
    // default-constructor marker; it must match the class exactly or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<OnlineImportRequestTransaction> = this.constructorRef ?: OnlineImportRequestTransaction::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    // Arguments go in declaration order; the trailing null only fills the marker parameter.
    return localConstructor.newInstance(
      nativeId,
      amount,
      currency,
      amountNormed,
      trxDate,
      description,
      otherAccount,
      transactionType,
      beneficiary,
      sicCode,
      futurePaymentId,
      mask, // mask0
      null // DefaultConstructorMarker
    )   }

  override fun toJson(writer: JsonWriter, value: OnlineImportRequestTransaction?) {
    // Nullable values must be written through nullSafe(), which handles null before this method is
    // called.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
        // Every property name is written in the same order as options; whether null values appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
    writer.name("nativeId")
    stringAdapter.toJson(writer, value.nativeId)
        writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
        writer.name("amountNormed")
    doubleAdapter.toJson(writer, value.amountNormed)
        writer.name("trxDate")
    stringAdapter.toJson(writer, value.trxDate)
        writer.name("description")
    stringAdapter.toJson(writer, value.description)
        writer.name("otherAccount")
    stringAdapter.toJson(writer, value.otherAccount)
        writer.name("transactionType")
    stringAdapter.toJson(writer, value.transactionType)
        writer.name("beneficiary")
    stringAdapter.toJson(writer, value.beneficiary)
        writer.name("sicCode")
    stringAdapter.toJson(writer, value.sicCode)
        writer.name("futurePaymentId")
    stringAdapter.toJson(writer, value.futurePaymentId)
        writer.endObject()
  }
}
