/*
 * Converts PosizioneGlobaleAssicurazioni to and from a JSON object with the keys dataElaborazione,
 * saldoTotale, polizze and mostraAvviso, handing each value to a per-property adapter obtained
 * from the Moshi instance at construction. fromJson reads the keys in any order into locals,
 * records in a bit mask which keys it saw, then builds the object through the class's
 * default-arguments constructor so that absent keys take the constructor's defaults. That
 * constructor is found by reflection on first use and cached in constructorRef. toJson writes all
 * four keys in fixed order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PosizioneGlobaleAssicurazioniJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneGlobaleAssicurazioni>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataElaborazione", "saldoTotale", "polizze", "mostraAvviso")

  private val dataElaborazioneAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java,
      emptySet(), "dataElaborazione")

  private val saldoTotaleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  /**
   * The list type is built at runtime with Types.newParameterizedType because a Class literal
   * cannot carry the AssicurazioneElemento type argument.
   */
  private val polizzeAdapter: JsonAdapter<List<AssicurazioneElemento>?> = moshi.adapter<List<AssicurazioneElemento>?>(Types.newParameterizedType(List::class.java, AssicurazioneElemento::class.java), emptySet(), "polizze")

  private val mostraAvvisoAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "mostraAvviso")

  @Volatile
  private var constructorRef: Constructor<PosizioneGlobaleAssicurazioni>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PosizioneGlobaleAssicurazioni").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneGlobaleAssicurazioni {
    var dataElaborazione: OffsetDateTime? = null
    var saldoTotale: Double? = null
    var polizze: List<AssicurazioneElemento>? = null
    var mostraAvviso: Boolean? = null
    // Starts with every bit set, and each key read clears its own bit, from bit 0 for
    // dataElaborazione up to bit 3 for mostraAvviso; a bit still set tells the constructor to use
    // that parameter's default. Example: a body with only saldoTotale and polizze leaves
    // 0xfffffff9, so dataElaborazione and mostraAvviso get defaults. A key present with a JSON
    // null still clears its bit, so the constructor receives the adapter's result instead of the
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataElaborazione = dataElaborazioneAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          saldoTotale = saldoTotaleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          polizze = polizzeAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          mostraAvviso = mostraAvvisoAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PosizioneGlobaleAssicurazioni> = this.constructorRef ?:
        PosizioneGlobaleAssicurazioni::class.java.getDeclaredConstructor(OffsetDateTime::class.java, Double::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The mask is the Int that selects defaults, and the trailing null fills the
    // DefaultConstructorMarker parameter.
    return localConstructor.newInstance(dataElaborazione, saldoTotale, polizze, mostraAvviso, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PosizioneGlobaleAssicurazioni?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataElaborazione")
    dataElaborazioneAdapter.toJson(writer, value.dataElaborazione)
    writer.name("saldoTotale")
    saldoTotaleAdapter.toJson(writer, value.saldoTotale)
    writer.name("polizze")
    polizzeAdapter.toJson(writer, value.polizze)
    writer.name("mostraAvviso")
    mostraAvvisoAdapter.toJson(writer, value.mostraAvviso)
    writer.endObject()
  }
}
