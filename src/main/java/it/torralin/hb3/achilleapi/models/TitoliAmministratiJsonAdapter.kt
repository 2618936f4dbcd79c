/*
 * Reads and writes TitoliAmministrati as a JSON object with five known keys, each routed by its
 * index in options to a type adapter from the supplied Moshi. fromJson collects the values into
 * locals and keeps a bitmask of the fields it has seen. It then creates the object in one
 * reflective call to the default-argument constructor. toJson writes all five keys in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TitoliAmministratiJsonAdapter(moshi: Moshi) : JsonAdapter<TitoliAmministrati>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("descrizione",
      "rapporto",
      "idrapporto",
      "controvaloretotale",
      "listaTitoli")

  /**
   * One adapter serves both descrizione and rapporto; the trailing name only labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizione")

  /**
   * The boxed Long type lets a JSON null come back as null rather than failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "idrapporto")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controvaloretotale")

  private val listAdapter: JsonAdapter<List<AssetElementoRest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetElementoRest::class.java),
      emptySet(), "listaTitoli")

  @Volatile
  private var constructorRef: Constructor<TitoliAmministrati>? = null

  override fun fromJson(reader: JsonReader): TitoliAmministrati {
    var descrizione: String? = null
    var rapporto: String? = null
    var idrapporto: Long? = null
    var controvaloretotale: Double? = null
    var listaTitoli: List<AssetElementoRest>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for an unknown key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rapporto = stringAdapter.fromJson(reader)
          // Clears bit 1. If only rapporto arrives, mask0 ends as 0xfffffffd, so the other four
          // parameters get their defaults.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          idrapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          controvaloretotale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          listaTitoli = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The mask and the null marker fill the synthetic constructor's trailing Int and marker
    // parameters; the lookup happens once and is reused afterwards.
    val localConstructor: Constructor<TitoliAmministrati> = this.constructorRef ?:
        TitoliAmministrati::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Long::class.javaObjectType, Double::class.javaObjectType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        descrizione,
        rapporto,
        idrapporto,
        controvaloretotale,
        listaTitoli,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TitoliAmministrati?) {
    // A null object is rejected here; callers that need to write null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written even when their value is null; whether a null shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("descrizione")
    stringAdapter.toJson(writer, value_.descrizione)
    writer.name("rapporto")
    stringAdapter.toJson(writer, value_.rapporto)
    writer.name("idrapporto")
    longAdapter.toJson(writer, value_.idrapporto)
    writer.name("controvaloretotale")
    doubleAdapter.toJson(writer, value_.controvaloretotale)
    writer.name("listaTitoli")
    listAdapter.toJson(writer, value_.listaTitoli)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("TitoliAmministrati").append(')') }
}
