/*
 * Reads and writes DettaglioMovimento as a JSON object with six named fields. fromJson decodes
 * each recognised name with a shared Boolean, String or untyped adapter, clears that field's bit
 * in an int mask and skips unknown names. It then builds the object through the Kotlin synthetic
 * defaults constructor, looked up once by reflection and cached, so absent fields take their
 * declared default, which is null for all six. toJson writes the six names back in the same order.
 * The options order, when branches, mask bits and constructor argument order must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON [JsonAdapter] converting [DettaglioMovimento] objects to and from JSON.
 */
public class DettaglioMovimentoJsonAdapter(moshi: Moshi) : JsonAdapter<DettaglioMovimento>() {
  /**
   * selectName returns each name's index in this list, and that index is also its mask bit. For
   * example, disposizione at index 5 maps to bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ripetibile",
      "operazioneOneClick",
      "tipologiaMovimento",
      "annullabile",
      "menuID",
      "disposizione")
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "ripetibile")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipologiaMovimento")
  /**
   * Uses an untyped adapter, so disposizione is decoded into Moshi's generic values: maps, lists,
   * strings, doubles, booleans or null.
   */
  private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "disposizione")

  @Volatile
  private var constructorRef: Constructor<DettaglioMovimento>? = null

  public override fun fromJson(reader: JsonReader): DettaglioMovimento {
    // All bits set means every parameter takes its default. For example, JSON with only ripetibile
    // and menuID ends with mask 0xffffffee, so the other four parameters default to null.
    var mask0 = -1
    var ripetibile: Boolean? = null
    var operazioneOneClick: Boolean? = null
    var tipologiaMovimento: String? = null
    var annullabile: Boolean? = null
    var menuID: String? = null
    var disposizione: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ripetibile = booleanAdapter.fromJson(reader)
          // Clears the bit even for an explicit JSON null. Because every default here is null, the
          // result is the same either way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          operazioneOneClick = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tipologiaMovimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          annullabile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          menuID = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          disposizione = objectAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops unknown names along with their whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor, which will supply a mask and a
    // marker instance for default initialization
    val localConstructor: Constructor<DettaglioMovimento> = this.constructorRef ?:
        DettaglioMovimento::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            String::class.java, Any::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // Passes the trailing null into the DefaultConstructorMarker slot, right after the mask.
    return localConstructor.newInstance(
        ripetibile,
        operazioneOneClick,
        tipologiaMovimento,
        annullabile,
        menuID,
        disposizione,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: DettaglioMovimento?): Unit {
    // Rejects a null top-level value instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ripetibile")
    booleanAdapter.toJson(writer, value.ripetibile)
    writer.name("operazioneOneClick")
    booleanAdapter.toJson(writer, value.operazioneOneClick)
    writer.name("tipologiaMovimento")
    stringAdapter.toJson(writer, value.tipologiaMovimento)
    writer.name("annullabile")
    booleanAdapter.toJson(writer, value.annullabile)
    writer.name("menuID")
    stringAdapter.toJson(writer, value.menuID)
    writer.name("disposizione")
    // The untyped adapter chooses how to write disposizione from its runtime class.
    objectAdapter.toJson(writer, value.disposizione)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DettaglioMovimento)"
}
