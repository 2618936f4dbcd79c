/*
 * Converts RiepilogoPatrimonioDisponibilita objects to and from a JSON object with six named
 * properties, handing each value to a child adapter taken from the Moshi instance at construction.
 * Reading walks the object once and records which known names appeared in an int bitmask. It then
 * builds the instance through Kotlin's synthetic defaults constructor, so absent properties keep
 * their declared defaults. That constructor is found by reflection on the first read and cached.
 * Writing emits all six names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RiepilogoPatrimonioDisponibilitaJsonAdapter(moshi: Moshi) :
  JsonAdapter<RiepilogoPatrimonioDisponibilita>() {
  /**
   * Each name's position is the index selectName returns and the bit fromJson clears, so
   * reordering here means renumbering the branches and masks too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "disponibilitaLordo",
          "disponibilitaNetto",
          "disponibilitaNettoList",
          "disponibilitaNettoListVisibile",
          "disponibilitaLordoList",
          "disponibilitaLordoListVisibile"
      )

  /**
   * One adapter serves both Double properties; the name argument only labels Moshi's error if no
   * adapter can be created.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "disponibilitaLordo")

  private val listOfPosizioneDisponibilitaAdapter: JsonAdapter<List<PosizioneDisponibilita>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneDisponibilita::class.java), emptySet(),
          "disponibilitaNettoList")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "disponibilitaNettoListVisibile")

  override fun toString(): String = "GeneratedJsonAdapter(RiepilogoPatrimonioDisponibilita)"

  override fun fromJson(reader: JsonReader): RiepilogoPatrimonioDisponibilita {
    var disponibilitaLordo: Double? = null
    var disponibilitaNetto: Double? = null
    var disponibilitaNettoList: List<PosizioneDisponibilita>? = null
    var disponibilitaNettoListVisibile: Boolean? = null
    var disponibilitaLordoList: List<PosizioneDisponibilita>? = null
    var disponibilitaLordoListVisibile: Boolean? = null

    // Every bit starts set, meaning "use the default"; reading property i clears bit i, so an
    // explicit JSON null still counts as supplied. Example: an object holding only
    // disponibilitaNetto leaves 0xfffffffd, and the other five parameters take their defaults.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 without consuming an unknown name, so the name and then its
          // whole value, however nested, are skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          disponibilitaLordo = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          disponibilitaNetto = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          disponibilitaNettoList = listOfPosizioneDisponibilitaAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          disponibilitaNettoListVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          disponibilitaLordoList = listOfPosizioneDisponibilitaAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          disponibilitaLordoListVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // Reflection runs only while the cache is empty; the types must match the constructor's
    // parameters in order, followed by the int mask and the marker type, or the lookup throws.
    @Suppress("UNCHECKED_CAST")
    val constructorRef = this.constructorRef ?: RiepilogoPatrimonioDisponibilita::class.java
    .getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@RiepilogoPatrimonioDisponibilitaJsonAdapter.constructorRef = this }

    return constructorRef.newInstance(disponibilitaLordo, disponibilitaNetto, disponibilitaNettoList, disponibilitaNettoListVisibile, disponibilitaLordoList, disponibilitaLordoListVisibile, mask, null)
  }
  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first reads may
   * each look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<RiepilogoPatrimonioDisponibilita>? = null

  override fun toJson(writer: JsonWriter, value: RiepilogoPatrimonioDisponibilita?) {
    // Nulls are rejected here; wrapping the adapter with nullSafe() handles them before this
    // method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written even when null; whether null pairs reach the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("disponibilitaLordo")
    nullableDoubleAdapter.toJson(writer, value.disponibilitaLordo)
    writer.name("disponibilitaNetto")
    nullableDoubleAdapter.toJson(writer, value.disponibilitaNetto)
    writer.name("disponibilitaNettoList")
    listOfPosizioneDisponibilitaAdapter.toJson(writer, value.disponibilitaNettoList)
    writer.name("disponibilitaNettoListVisibile")
    nullableBooleanAdapter.toJson(writer, value.disponibilitaNettoListVisibile)
    writer.name("disponibilitaLordoList")
    listOfPosizioneDisponibilitaAdapter.toJson(writer, value.disponibilitaLordoList)
    writer.name("disponibilitaLordoListVisibile")
    nullableBooleanAdapter.toJson(writer, value.disponibilitaLordoListVisibile)
    writer.endObject()
  }
}
