/*
 * Converts between a JSON object and Rata in the same way: keys are matched by index in options,
 * each value is read by the adapter for its type, and the bit for each key read is cleared in
 * mask0 before Rata's default-argument constructor is called through a cached reflective lookup.
 * The JSON key id maps to the local rataId and to the property id.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rata>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "giorno", "mese", "importo", "idRipetitivo")

  /**
   * Shared by id and idRipetitivo; integerAdapter likewise serves giorno and mese.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "giorno")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  @Volatile
  private var constructorRef: Constructor<Rata>? = null

  override fun fromJson(reader: JsonReader): Rata {
    var rataId: Long? = null
    var giorno: Int? = null
    var mese: Int? = null
    var importo: Double? = null
    var idRipetitivo: Long? = null
    // Each bit still set in mask0 marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rataId = longAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          giorno = integerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          mese = integerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          importo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          idRipetitivo = longAdapter.fromJson(reader)
          // Example: for an object with giorno 5 and mese 3, bits 1 and 2 are cleared and mask0
          // ends as -7, so id, importo and idRipetitivo take whatever defaults Rata declares.
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor is looked up once and cached.
    val localConstructor: Constructor<Rata> = this.constructorRef
        ?: Rata::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
            Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The parameter types in the lookup above, Long, Int, Int, Double, Long, then the int mask and
    // the marker, must match Rata's constructor exactly; the marker argument is passed as null.
    return localConstructor.newInstance(
        rataId,
        giorno,
        mese,
        importo,
        idRipetitivo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Rata?) {
    // Only the value itself must be non-null; each of its null properties is handed to its adapter
    // like any other.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("giorno")
    integerAdapter.toJson(writer, value.giorno)
    writer.name("mese")
    integerAdapter.toJson(writer, value.mese)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("idRipetitivo")
    longAdapter.toJson(writer, value.idRipetitivo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Rata)"
}
