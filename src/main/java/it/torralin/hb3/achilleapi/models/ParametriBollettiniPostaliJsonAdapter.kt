/*
 * Converts ParametriBollettiniPostali to and from JSON, delegating dordedex, parametri and
 * province each to a nested Moshi adapter. fromJson keeps one bit per property and clears it when
 * that key is read. It then hands the values and the mask to the Kotlin defaults constructor
 * cached in constructorRef. toJson writes the three keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBollettiniPostaliJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParametriBollettiniPostali>() {
  /**
   * This order fixes the indices below and their mask bits: dordedex is bit 0, parametri bit 1,
   * province bit 2. It differs from ParametriBancomat, where parametri is bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri",
      "province")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  /**
   * The Any values are produced by Moshi's built-in object adapter: JSON numbers come back as
   * Double, objects as maps and arrays as lists.
   */
  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parametri")

  private val provinceAdapter: JsonAdapter<List<Province>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Province::class.java), emptySet(),
      "province")

  @Volatile
  private var constructorRef: Constructor<ParametriBollettiniPostali>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ParametriBollettiniPostali").append(')') }

  override fun fromJson(reader: JsonReader): ParametriBollettiniPostali {
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any>? = null
    var province: List<Province>? = null
    // With only parametri and province present, the mask becomes -1 and 0xfffffffd and 0xfffffffb
    // = 0xfffffff9 (-7). That leaves bit 0 set, so dordedex takes its default of null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          province = provinceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor =  constructorRef
        ?: ParametriBollettiniPostali::class.java.getDeclaredConstructor(
        List::class.java, Map::class.java, List::class.java, Integer::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
    // The parameter types List, Map, List in the lookup follow the data class order dordedex,
    // parametri, province. Reordering the class properties means changing both this lookup and
    // these arguments.
    return localConstructor.newInstance(
        dordedex,
        parametri,
        province,
        mask0,
        null
    )
  }

  /**
   * Keys are written in a fixed order regardless of input order, each through the same adapter
   * that reads it, so a value read here writes back under the same names.
   */
  override fun toJson(writer: JsonWriter, value: ParametriBollettiniPostali?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.name("province")
    provinceAdapter.toJson(writer, value.province)
    writer.endObject()
  }
}
