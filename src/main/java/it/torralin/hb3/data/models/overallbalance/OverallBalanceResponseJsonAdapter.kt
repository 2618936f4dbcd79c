/*
 * Converts OverallBalanceResponse to and from JSON, reading the amount through Moshi's Double
 * adapter and the currency through its String adapter. Both properties are non-null, so fromJson
 * stages them in nullable locals while scanning the object and only constructs the response once
 * both are set. toJson writes the amount before the currency.
 */
package it.torralin.hb3.data.models.overallbalance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OverallBalanceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OverallBalanceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("", "")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currency")

  override fun fromJson(reader: JsonReader): OverallBalanceResponse {
    var amount: Double? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull instead of being stored, because
        // neither constructor parameter accepts null.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "",
            reader
        )
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and missingProperty reports it, so an empty
    // object fails on amount first.
    return OverallBalanceResponse(
        amount = amount ?: throw Util.missingProperty("amount", "", reader),
        currency = currency ?: throw Util.missingProperty("currency", "", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OverallBalanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("OverallBalanceResponse").append(')')
  }
}
