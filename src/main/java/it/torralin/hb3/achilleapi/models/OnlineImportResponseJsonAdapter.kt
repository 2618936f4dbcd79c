/*
 * Converts OnlineImportResponse to and from a JSON object with five properties, each handled by a
 * type-specific adapter obtained from Moshi, with transactions read as a list of Transaction.
 * fromJson records in a bitmask which properties appeared. It passes that mask to the class's
 * synthetic default-argument constructor, which is found by reflection once and cached. toJson
 * writes all five names in the order listed in options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineImportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineImportResponse>() {
  /**
   * The index order here drives the when branches in fromJson, from jobId at 0 to detailedMessage
   * at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "importStatus",
      "transactions", "message", "detailedMessage")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "jobId")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "importStatus")

  /**
   * Built from a parameterized List<Transaction> type, so each element goes through the adapter
   * Moshi provides for Transaction.
   */
  private val transactionsAdapter: JsonAdapter<List<Transaction>?> =
      moshi.adapter<List<Transaction>?>(Types.newParameterizedType(MutableList::class.java,
      Transaction::class.java), emptySet(), "transactions")

  /**
   * Shared by message and detailedMessage.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<OnlineImportResponse>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("OnlineImportResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OnlineImportResponse {
    var jobId: Long? = null
    var importStatus: Int? = null
    var transactions: List<Transaction>? = null
    var message: String? = null
    var detailedMessage: String? = null
    // All bits set means all five parameters take their null defaults; only bits 0 to 4 are ever
    // cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobId = longAdapter.fromJson(reader)
    mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          importStatus = integerAdapter.fromJson(reader)
    mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          transactions = transactionsAdapter.fromJson(reader)
    // Example: an object with jobId 7 and an empty transactions array clears bits 0 and 2, giving
    // mask 0xfffffffa, so importStatus, message and detailedMessage stay null.
    mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
    mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          detailedMessage = stringAdapter.fromJson(reader)
    mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names outside options are skipped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // List::class.java is the erased constructor parameter type; the trailing int mask and marker
    // are Kotlin's default-argument additions and must stay in this order.
    val localConstructor: Constructor<OnlineImportResponse> = this.constructorRef ?: OnlineImportResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType, Int::class.javaObjectType, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
      jobId,
      importStatus,
      transactions,
      message,
      detailedMessage,
      mask, // mask0
      null // DefaultConstructorMarker
    )   }

  override fun toJson(writer: JsonWriter, value: OnlineImportResponse?) {
    // This only rejects a null top-level value; null properties are still passed to their own
    // adapters.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
        // All five names are written, so a round trip keeps every property, including nulls when
        // the writer serializes them.
        writer.beginObject()
    writer.name("jobId")
    longAdapter.toJson(writer, value.jobId)
        writer.name("importStatus")
    integerAdapter.toJson(writer, value.importStatus)
        writer.name("transactions")
    transactionsAdapter.toJson(writer, value.transactions)
        writer.name("message")
    stringAdapter.toJson(writer, value.message)
        writer.name("detailedMessage")
    stringAdapter.toJson(writer, value.detailedMessage)
        writer.endObject()
  }
}
