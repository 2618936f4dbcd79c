/*
 * Converts Quietanza to and from JSON through Moshi. fromJson walks the object once, matching keys
 * against an option table, reading each value with the child adapter for its type and clearing a
 * mask bit per property read. It then calls the class's default-argument constructor, found by
 * reflection on first use and cached, with the values and mask. toJson writes all seven names in
 * declaration order; unknown input keys are skipped, and a repeated key keeps its last value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class QuietanzaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Quietanza>() {
  /**
   * Positions 0 to 6 here drive the when cases, the mask bits and the constructor argument order,
   * so all four must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codUffPostale", "sezUffPostale",
      "uffVirtuale", "codStruPag", "dataAccettazione", "progIncasso", "residuo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codUffPostale")
  /**
   * Moshi has no built-in adapter for java.time types, so the Moshi passed in needs one registered
   * for OffsetDateTime or this lookup throws.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataAccettazione")
  /**
   * The boxed Double type is used so JSON null can come through as null rather than failing as a
   * primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "residuo")

  @Volatile
  private var constructorRef: Constructor<Quietanza>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Quietanza").append(')')
  }

  override fun fromJson(reader: JsonReader): Quietanza {
    var postalOfficeCode: String? = null
    var postalOfficeSection: String? = null
    var virtualOffice: String? = null
    var paymentStructureCode: String? = null
    var acceptanceDate: OffsetDateTime? = null
    var collectionProgress: String? = null
    var residual: Double? = null
    // Bit i stands for parameter i; a set bit tells the constructor to use that parameter's
    // default. If only dataAccettazione and residuo arrive, bits 4 and 6 clear, leaving 0xffffffaf
    // (-81). An explicit JSON null also clears its bit, which here gives the same null as the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          postalOfficeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          postalOfficeSection = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          virtualOffice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          paymentStructureCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          acceptanceDate = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          collectionProgress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          residual = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must mirror the data class exactly, with Double as its object type,
    // followed by the int mask and the marker that single out the default-argument constructor.
    val localConstructor: Constructor<Quietanza> = this.constructorRef ?:
        Quietanza::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
        String::class.java, OffsetDateTime::class.java, String::class.java, Double::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
    // The final null fills the marker slot.
    return localConstructor.newInstance(
        postalOfficeCode,
        postalOfficeSection,
        virtualOffice,
        paymentStructureCode,
        acceptanceDate,
        collectionProgress,
        residual,
        mask0,
        null
    )
  }

  /**
   * Writing requires a non-null value; the NullPointerException points callers to nullSafe() for
   * nullable values.
   */
  override fun toJson(writer: JsonWriter, value: Quietanza?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codUffPostale")
    nullableStringAdapter.toJson(writer, value.codUffPostale)
    writer.name("sezUffPostale")
    nullableStringAdapter.toJson(writer, value.sezUffPostale)
    writer.name("uffVirtuale")
    nullableStringAdapter.toJson(writer, value.uffVirtuale)
    writer.name("codStruPag")
    nullableStringAdapter.toJson(writer, value.codStruPag)
    writer.name("dataAccettazione")
    nullableOffsetDateTimeAdapter.toJson(writer, value.dataAccettazione)
    writer.name("progIncasso")
    nullableStringAdapter.toJson(writer, value.progIncasso)
    writer.name("residuo")
    nullableDoubleAdapter.toJson(writer, value.residuo)
    writer.endObject()
  }
}
