/*
 * Converts Credenziali to and from a JSON object. fromJson walks the object's keys, matches each
 * against options and decodes its value with the adapter for that type. It records in a bitmask
 * which properties were present, then builds the object through a reflected defaults constructor
 * that is looked up once and cached in constructorRef. toJson writes all nine keys in a fixed
 * order with the same adapters. Those adapters are obtained from the Moshi instance once, when
 * this adapter is constructed.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CredenzialiJsonAdapter(moshi: Moshi) : JsonAdapter<Credenziali>() {
  /**
   * Key order here fixes the index selectName returns, the case branch below and the mask bit each
   * property clears, so keep all three aligned when adding a key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credenzialiModificabili",
      "domandeSegrete", "modalitaSblocco", "pinDefault", "secretAnswerAskedQuestions", "otpPinMin",
      "otpPinMax", "pinUtenteMax", "parametri")

  /**
   * Shared by credenzialiModificabili and modalitaSblocco; intAdapter below likewise serves all
   * four Int properties.
   */
  private val setOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "credenzialiModificabili")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "domandeSegrete")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "pinDefault")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "secretAnswerAskedQuestions")

  private val mapAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  @Volatile
  private var constructorRef: Constructor<Credenziali>? = null

  override fun fromJson(reader: JsonReader): Credenziali? {
    var result: Credenziali? = null
    // Each property read clears its bit; set bits tell the constructor to use the default value.
    var mask0 = -1
    var arg0: Set<String>? = null
    var arg1: List<String>? = null
    var arg2: Set<String>? = null
    var arg3: Boolean? = null
    var arg4: Int? = null
    var arg5: Int? = null
    var arg6: Int? = null
    var arg7: Int? = null
    var arg8: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped. Example: for {"pinDefault":true,"foo":1} only case 3
      // runs, so mask0 ends as -1 with bit 3 cleared (0xfffffff7), and every other property takes
      // its default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          arg0 = setOfStringAdapter.fromJson(reader)
          // A repeated key is read again and overwrites the earlier value; clearing the same bit
          // twice changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          arg1 = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          arg2 = setOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          arg3 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          arg4 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          arg5 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          arg6 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          arg7 = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          arg8 = mapAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Read into a local so the null check and the call use the same reference.
    val localConstructor: Constructor<Credenziali>? = this.constructorRef
    if (localConstructor == null) {
      // This is the constructor Kotlin provides for calls with default arguments. Its trailing Int
      // receives mask0, and the DefaultConstructorMarker slot is passed as null.
      val constructorResult = Credenziali::class.java.getDeclaredConstructor(Set::class.java,
          List::class.java, Set::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
      this.constructorRef = constructorResult
      result = constructorResult.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6,
          arg7,
          arg8,
          mask0,
          null
      )
    } else {
      result = localConstructor.newInstance(
          arg0,
          arg1,
          arg2,
          arg3,
          arg4,
          arg5,
          arg6,
          arg7,
          arg8,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Keys are written in options order, each followed by its property through the same adapter
   * fromJson uses, null properties included.
   */
  override fun toJson(writer: JsonWriter, value: Credenziali?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credenzialiModificabili")
    this.setOfStringAdapter.toJson(writer, value.credenzialiModificabili)
    writer.name("domandeSegrete")
    this.listOfStringAdapter.toJson(writer, value.domandeSegrete)
    writer.name("modalitaSblocco")
    this.setOfStringAdapter.toJson(writer, value.modalitaSblocco)
    writer.name("pinDefault")
    this.booleanAdapter.toJson(writer, value.pinDefault)
    writer.name("secretAnswerAskedQuestions")
    this.intAdapter.toJson(writer, value.secretAnswerAskedQuestions)
    writer.name("otpPinMin")
    this.intAdapter.toJson(writer, value.otpPinMin)
    writer.name("otpPinMax")
    this.intAdapter.toJson(writer, value.otpPinMax)
    writer.name("pinUtenteMax")
    this.intAdapter.toJson(writer, value.pinUtenteMax)
    writer.name("parametri")
    this.mapAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }

  /**
   * 41 is only the builder's starting capacity; the resulting text is
   * GeneratedJsonAdapter(Credenziali).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Credenziali").append(')')
    }
}
