/*
 * Reads and writes CodiceVPCRequest as a JSON object with the optional keys panAlias and vpcDocId.
 * fromJson fills both fields from the same string adapter and marks each key it finds in a
 * bitmask. It builds the object through Kotlin's default-arguments constructor, cached after the
 * first reflective lookup. toJson writes both keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodiceVPCRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CodiceVPCRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("panAlias", "vpcDocId")

  /**
   * A single adapter serves both fields because both are nullable strings without qualifiers.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "panAlias")

  @Volatile
  private var constructorRef: Constructor<CodiceVPCRequest>? = null

  override fun fromJson(reader: JsonReader): CodiceVPCRequest {
    var panAlias: String? = null
    var vpcDocId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          panAlias = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          vpcDocId = stringAdapter.fromJson(reader)
          // Bit 1 belongs to vpcDocId and bit 0 to panAlias. Input with only vpcDocId gives -1 and
          // 0xfffffffd = -3, so panAlias takes its default null and vpcDocId takes the read value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
    val result: CodiceVPCRequest
    if (localConstructor == null) {
      // Lazily, prepare the constructor so we can call it.
      val constructor: Constructor<CodiceVPCRequest> =
          CodiceVPCRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      result = constructor.newInstance(panAlias, vpcDocId, mask0, null)
    } else {
      @Suppress("UNCHECKED_CAST")
      result = localConstructor.newInstance(panAlias, vpcDocId, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CodiceVPCRequest?) {
    // A null value throws IllegalArgumentException instead of writing JSON null.
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("panAlias")
    stringAdapter.toJson(writer, value.panAlias)
    writer.name("vpcDocId")
    stringAdapter.toJson(writer, value.vpcDocId)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("CodiceVPCRequest").append(')') }
}
