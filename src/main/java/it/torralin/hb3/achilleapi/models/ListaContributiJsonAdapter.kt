/*
 * Maps JSON objects to ListaContributi and back with Moshi. fromJson reads contributi and
 * importoTotale through delegate adapters and clears one mask bit for each key found. It then
 * calls the class's default-argument constructor, which is resolved by reflection on first use and
 * kept in constructorRef. toJson writes contributi and then importoTotale.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListaContributiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListaContributi>() {
  /**
   * selectName returns 0 for contributi and 1 for importoTotale. This order must match the when
   * branches and the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contributi", "importoTotale")

  private val nullableListOfContributoAdapter: JsonAdapter<List<Contributo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Contributo::class.java),
      emptySet(), "contributi")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importoTotale")

  @Volatile
  private var constructorRef: Constructor<ListaContributi>? = null

  override fun fromJson(reader: JsonReader): ListaContributi {
    var contributi: List<Contributo>? = null
    var importoTotale: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contributi = nullableListOfContributoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          importoTotale = nullableDoubleAdapter.fromJson(reader)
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
    // The lookup types must follow the constructor's parameter order: the two fields, then the int
    // mask, then the marker, which is passed as null below.
    val localConstructor: Constructor<ListaContributi> = this.constructorRef ?:
        ListaContributi::class.java.getDeclaredConstructor(List::class.java,
        Double::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // If only importoTotale is read, mask0 is -3, so contributi falls back to its default.
    return localConstructor.newInstance(
      contributi,
      importoTotale,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListaContributi?) {
    // Null values are rejected here. Wrapping the adapter with nullSafe() handles them before this
    // method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contributi")
    nullableListOfContributoAdapter.toJson(writer, value.contributi)
    writer.name("importoTotale")
    nullableDoubleAdapter.toJson(writer, value.importoTotale)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ListaContributi").append(')') }
}
