/*
 * Converts MotivazionePagamento to and from a JSON object with three string keys and one Boolean
 * key. fromJson accepts the keys in any order and records which ones appeared in a bitmask. It
 * then builds the object through the class's synthetic defaults constructor, so absent keys take
 * the declared defaults. toJson writes all four keys in a fixed order through the same two
 * delegate adapters. The reflected constructor is looked up on the first read and cached for later
 * calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class MotivazionePagamentoJsonAdapter(moshi: Moshi) : JsonAdapter<MotivazionePagamento>() {
  /**
   * The order of these keys fixes the indexes that selectName returns, and so the bit each field
   * clears: naturaMovimento 0, codice 1, descrizione 2, principale 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("naturaMovimento", "codice",
      "descrizione", "principale")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "naturaMovimento")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "principale")

  @Volatile
  private var constructorRef: Constructor<MotivazionePagamento>? = null

  override fun fromJson(reader: JsonReader): MotivazionePagamento {
    // With every bit set, every parameter uses its default, and each key that is read clears its
    // bit. If only "codice" arrives, mask0 becomes 0xfffffffd, and the other three fields fall
    // back to their defaults.
    var mask0 = -1
    var naturaMovimento: String? = null
    var codice: String? = null
    var descrizione: String? = null
    var principale: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so it is skipped before its value, and
          // unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          naturaMovimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          principale = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: MotivazionePagamento::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also{ constructorRef = it }
    return localConstructor.newInstance(
        naturaMovimento,
        codice,
        descrizione,
        principale,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MotivazionePagamento?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null fields are passed to the writer too, and the writer's serializeNulls setting decides
    // whether they appear.
    writer.beginObject()
    writer.name("naturaMovimento")
    stringAdapter.toJson(writer, value.naturaMovimento)
    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("principale")
    booleanAdapter.toJson(writer, value.principale)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MotivazionePagamento").append(')')
      }
}
