/*
 * Converts ListaMovimentiCartaEstera to and from a JSON object with the keys movimenti and saldo,
 * passing each value to a Moshi adapter for its own type. Reading fills local variables and
 * records in a bitmask which keys appeared. It then builds the object through Kotlin's
 * default-arguments constructor, which is found by reflection once and cached. Writing goes
 * through both keys in the same fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListaMovimentiCartaEsteraJsonAdapter(moshi: Moshi) : JsonAdapter<ListaMovimentiCartaEstera>() {

  /**
   * The position of a name here is what selectName returns. Position i clears mask bit i and feeds
   * constructor parameter i, so this order must match the model's parameter order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("movimenti", "saldo")

  private val nullableListOfMovimentoAdapter: JsonAdapter<List<Movimento>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Movimento::class.java), emptySet(), "movimenti")

  private val nullableSaldoCartaEsteraAdapter: JsonAdapter<SaldoCartaEstera?> =
      moshi.adapter(SaldoCartaEstera::class.java, emptySet(), "saldo")

  @Volatile
  private var constructorRef: Constructor<ListaMovimentiCartaEstera>? = null

  override fun fromJson(reader: JsonReader): ListaMovimentiCartaEstera {
    var movimenti: List<Movimento>? = null
    var saldo: SaldoCartaEstera? = null
    // Each bit still set makes the constructor use that property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          movimenti = nullableListOfMovimentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          saldo = nullableSaldoCartaEsteraAdapter.fromJson(reader)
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
    // The argument types must match that constructor exactly: both property types in declaration
    // order, then the primitive Int mask, then the marker class, for which newInstance gets null.
    val localConstructor: Constructor<ListaMovimentiCartaEstera> = this.constructorRef
        ?: ListaMovimentiCartaEstera::class.java.getDeclaredConstructor(List::class.java,
            SaldoCartaEstera::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        movimenti,
        saldo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListaMovimentiCartaEstera?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("movimenti")
    nullableListOfMovimentoAdapter.toJson(writer, value.movimenti)
    writer.name("saldo")
    nullableSaldoCartaEsteraAdapter.toJson(writer, value.saldo)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ListaMovimentiCartaEstera").append(')')
  }
}
