/*
 * Converts SaldoCartaEstera to and from a JSON object without reflecting over properties. fromJson
 * walks the object's keys and matches each against options by index. It decodes the value with one
 * of two shared delegate adapters and clears that field's bit in a mask. The values and the mask
 * then go to the data class's synthetic defaults constructor, which is found once by reflection
 * and cached. toJson writes the six keys in a fixed order through the same two delegates, one for
 * Double and one for OffsetDateTime, each reused for three fields.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * ```
 * public data class SaldoCartaEstera(
 *   @Json(name = "saldoContabile")
 *   val saldoContabile: kotlin.Double? = null,
 *   @Json(name = "dataSaldoContabile")
 *   val dataSaldoContabile: java.time.OffsetDateTime? = null,
 *   @Json(name = "saldoDisponibile")
 *   val saldoDisponibile: kotlin.Double? = null,
 *   @Json(name = "dataSaldoDisponibile")
 *   val dataSaldoDisponibile: java.time.OffsetDateTime? = null,
 *   @Json(name = "saldoRegolamento")
 *   val saldoRegolamento: kotlin.Double? = null,
 *   @Json(name = "dataSaldoRegolamento")
 *   val dataSaldoRegolamento: java.time.OffsetDateTime? = null
 * )
 * ```
 */
public class SaldoCartaEsteraJsonAdapter(moshi: Moshi) : JsonAdapter<SaldoCartaEstera>() {
  /**
   * Key order here fixes the indices that selectName returns, so the when branches and the mask
   * bits (1 shl index) must stay in step with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("saldoContabile",
      "dataSaldoContabile",
      "saldoDisponibile",
      "dataSaldoDisponibile",
      "saldoRegolamento",
      "dataSaldoRegolamento")

  /**
   * Serves all three Double fields, not only saldoContabile. Double::class.javaObjectType requests
   * the boxed type, so JSON null can be read as null.
   */
  private val saldoContabileAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoContabile")

  /**
   * Shared by all three OffsetDateTime fields. The Moshi instance must have an adapter registered
   * for OffsetDateTime, or building this adapter fails.
   */
  private val dataSaldoContabileAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataSaldoContabile")

  @Volatile
  private var constructorRef: Constructor<SaldoCartaEstera>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SaldoCartaEstera").append(')')
    }


  override fun fromJson(reader: JsonReader): SaldoCartaEstera {
    reader.beginObject()
    // Every bit starts set, meaning "use the default", and each key that is read clears its bit. A
    // body holding only saldoContabile and saldoRegolamento clears bits 0 and 4, so -1 minus 1 and
    // 16 gives -18.
    var localMask = -1
    var saldoContabile: Double? = null
    var dataSaldoContabile: OffsetDateTime? = null
    var saldoDisponibile: Double? = null
    var dataSaldoDisponibile: OffsetDateTime? = null
    var saldoRegolamento: Double? = null
    var dataSaldoRegolamento: OffsetDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          saldoContabile = saldoContabileAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value, and clearing an already cleared bit
          // changes nothing. An explicit JSON null also clears the bit and stores null.
          localMask = localMask and 1.inv()
        }
        1 -> {
          dataSaldoContabile = dataSaldoContabileAdapter.fromJson(reader)
          localMask = localMask and 2.inv()
        }
        2 -> {
          saldoDisponibile = saldoContabileAdapter.fromJson(reader)
          localMask = localMask and 4.inv()
        }
        3 -> {
          dataSaldoDisponibile = dataSaldoContabileAdapter.fromJson(reader)
          localMask = localMask and 8.inv()
        }
        4 -> {
          saldoRegolamento = saldoContabileAdapter.fromJson(reader)
          localMask = localMask and 16.inv()
        }
        5 -> {
          dataSaldoRegolamento = dataSaldoContabileAdapter.fromJson(reader)
          localMask = localMask and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          // Unrecognised keys are dropped together with their whole value, nested structures
          // included, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Kotlin defaults constructor takes the six properties plus an int mask and a
    // DefaultConstructorMarker. It applies a property's default wherever that property's mask bit
    // is still set.
    val localConstructor: Constructor<SaldoCartaEstera> = this.constructorRef ?:
        SaldoCartaEstera::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        OffsetDateTime::class.java, Double::class.javaObjectType, OffsetDateTime::class.java,
        Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // null fills the marker slot. Reflection wraps any exception thrown by the constructor in
    // InvocationTargetException.
    return localConstructor.newInstance(
        saldoContabile,
        dataSaldoContabile,
        saldoDisponibile,
        dataSaldoDisponibile,
        saldoRegolamento,
        dataSaldoRegolamento,
        localMask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SaldoCartaEstera?) {
    // This adapter never writes a top-level null itself; only a nullSafe() wrapper can.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written in declaration order, even when a property is null. The writer's
    // serializeNulls setting decides whether a null entry appears.
    writer.beginObject()
    writer.name("saldoContabile")
    saldoContabileAdapter.toJson(writer, value.saldoContabile)

    writer.name("dataSaldoContabile")
    dataSaldoContabileAdapter.toJson(writer, value.dataSaldoContabile)

    writer.name("saldoDisponibile")
    saldoContabileAdapter.toJson(writer, value.saldoDisponibile)

    writer.name("dataSaldoDisponibile")
    dataSaldoContabileAdapter.toJson(writer, value.dataSaldoDisponibile)

    writer.name("saldoRegolamento")
    saldoContabileAdapter.toJson(writer, value.saldoRegolamento)

    writer.name("dataSaldoRegolamento")
    dataSaldoContabileAdapter.toJson(writer, value.dataSaldoRegolamento)

    writer.endObject()
  }
}
