/*
 * Converts ParametriFondi to and from a JSON object through Moshi. fromJson walks the object's
 * names and matches each one against options by index. It hands each value to the list or map
 * adapter and clears one bit of mask0 for each property found. It then builds the object with the
 * class's defaults-aware constructor, which is looked up once by reflection and cached in
 * constructorRef. toJson writes all four names in a fixed order and passes any null values on to
 * the delegate adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriFondiJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriFondi>(){
  private val options: JsonReader.Options = JsonReader.Options.of("dordedexFondi", "dordedexSicav", "dordedexCC", "parametri")
  /**
   * One adapter serves all three SaldoRapporto lists, because they share the same element type.
   */
  private val listSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>> = 
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedexFondi")
  private val parametriAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  @Volatile
  private var constructorRef: Constructor<ParametriFondi>? = null

  override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriFondi? {
    reader.beginObject()
    var dordedexFondi: List<SaldoRapporto>? = null
    var dordedexSicav: List<SaldoRapporto>? = null
    var dordedexCC: List<SaldoRapporto>? = null
    var parametri: Map<String, Any?>? = null
    // A cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the name's position in options, or -1 for any other name. A name that
      // appears twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // The name and its whole value are both skipped, so the reader lands on the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedexFondi = listSaldoRapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedexSicav = listSaldoRapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dordedexCC = listSaldoRapportoAdapter.fromJson(reader)
          // This clears bit 2. If only dordedexCC appears, mask0 ends as 0xfffffffb and the other
          // three properties take their defaults.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ParametriFondi> = this.constructorRef ?:
        ParametriFondi::class.java.getDeclaredConstructor(List::class.java, 
        List::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, 
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If dordedexFondi and parametri are present, mask0 becomes -1 and 0xfffffffe and 0xfffffff7,
    // which is 0xfffffff6. Only dordedexSicav and dordedexCC then fall back to their null
    // defaults, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(dordedexFondi, dordedexSicav, dordedexCC,
        parametri, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ParametriFondi?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedexFondi")
    this.listSaldoRapportoAdapter.toJson(writer, value.dordedexFondi)
    writer.name("dordedexSicav")
    this.listSaldoRapportoAdapter.toJson(writer, value.dordedexSicav)
    writer.name("dordedexCC")
    this.listSaldoRapportoAdapter.toJson(writer, value.dordedexCC)
    writer.name("parametri")
    this.parametriAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ParametriFondi)"
  }
}
