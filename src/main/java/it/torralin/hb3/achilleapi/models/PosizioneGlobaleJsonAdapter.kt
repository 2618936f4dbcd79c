/*
 * Maps PosizioneGlobale to and from a JSON object of five keys: four nested objects (liquidita,
 * titoliFondi, assicurazioni, patrimonioGestito) and the mostraAvviso flag, each delegated to an
 * adapter the Moshi instance supplies for that type. fromJson collects values into locals, ignores
 * unknown keys and marks which keys it saw in a bit mask. The mask then goes to the reflected
 * default-arguments constructor, which fills defaults for the keys not seen. The constructor
 * lookup is cached after first use, and toJson emits all five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PosizioneGlobaleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneGlobale>() {
  private val options: JsonReader.Options = JsonReader.Options.of("liquidita", "titoliFondi", "assicurazioni", "patrimonioGestito",
      "mostraAvviso")

  private val liquiditaAdapter: JsonAdapter<PosizioneGlobaleLiquidita?> = moshi.adapter<PosizioneGlobaleLiquidita?>(PosizioneGlobaleLiquidita::class.java,
      emptySet(), "liquidita")

  private val titoliFondiAdapter: JsonAdapter<PosizioneGlobaleTitoliFondi?> = moshi.adapter<PosizioneGlobaleTitoliFondi?>(PosizioneGlobaleTitoliFondi::class.java,
      emptySet(), "titoliFondi")

  private val assicurazioniAdapter: JsonAdapter<PosizioneGlobaleAssicurazioni?> = moshi.adapter<PosizioneGlobaleAssicurazioni?>(PosizioneGlobaleAssicurazioni::class.java,
      emptySet(), "assicurazioni")

  private val patrimonioGestitoAdapter: JsonAdapter<PosizioneGlobalePatrimonioGestito?> = moshi.adapter<PosizioneGlobalePatrimonioGestito?>(PosizioneGlobalePatrimonioGestito::class.java,
      emptySet(), "patrimonioGestito")

  private val mostraAvvisoAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "mostraAvviso")

  /**
   * Cached reflective constructor, volatile so that a value stored by one thread is seen by the
   * others. Two threads making a first call together may both perform the lookup, which only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PosizioneGlobale>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PosizioneGlobale").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneGlobale {
    var liquidita: PosizioneGlobaleLiquidita? = null
    var titoliFondi: PosizioneGlobaleTitoliFondi? = null
    var assicurazioni: PosizioneGlobaleAssicurazioni? = null
    var patrimonioGestito: PosizioneGlobalePatrimonioGestito? = null
    var mostraAvviso: Boolean? = null
    // Bits 0 to 4 follow the order of options, and clearing bit n means key n was read. Example: a
    // body holding only mostraAvviso ends with 0xffffffef, so bits 0 to 3 stay set and the four
    // nested objects take their defaults.
    var mask = -1
    reader.beginObject()
    // A repeated key is read again, and its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          liquidita = liquiditaAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          titoliFondi = titoliFondiAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          assicurazioni = assicurazioniAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          patrimonioGestito = patrimonioGestitoAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          mostraAvviso = mostraAvvisoAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PosizioneGlobale> = this.constructorRef ?:
        PosizioneGlobale::class.java.getDeclaredConstructor(PosizioneGlobaleLiquidita::class.java,
        PosizioneGlobaleTitoliFondi::class.java, PosizioneGlobaleAssicurazioni::class.java,
        PosizioneGlobalePatrimonioGestito::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The final null fills the marker parameter that the default-arguments constructor's signature
    // requires.
    return localConstructor.newInstance(liquidita, titoliFondi, assicurazioni, patrimonioGestito, mostraAvviso, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PosizioneGlobale?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liquidita")
    liquiditaAdapter.toJson(writer, value.liquidita)
    writer.name("titoliFondi")
    titoliFondiAdapter.toJson(writer, value.titoliFondi)
    writer.name("assicurazioni")
    assicurazioniAdapter.toJson(writer, value.assicurazioni)
    writer.name("patrimonioGestito")
    patrimonioGestitoAdapter.toJson(writer, value.patrimonioGestito)
    writer.name("mostraAvviso")
    mostraAvvisoAdapter.toJson(writer, value.mostraAvviso)
    writer.endObject()
  }
}
