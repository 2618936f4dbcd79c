/*
 * Converts BollettinoRevocaRequest to and from a JSON object with five named fields, and hands
 * each field's value to an adapter taken from the given Moshi instance. Reading records in a bit
 * mask which fields were present. It then builds the object through a reflected constructor that
 * also takes that mask and a marker, so fields that are missing fall back to the class's defaults.
 * That constructor is looked up on first use and cached for later calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

/**
 * JSON adapter for [BollettinoRevocaRequest].
 */
public class BollettinoRevocaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BollettinoRevocaRequest>() {
  /**
   * selectName returns the position of a name in this list, so the 0–4 branches in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("funzione",
      "credenziale", "progressivoInserimento", "annoInserimento",
      "codiceRapporto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "funzione")

  private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva> =
      moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

  /**
   * Used for both progressivoInserimento and annoInserimento, and boxed so a JSON null can be
   * read.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "progressivoInserimento")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "codiceRapporto")

  // Cached constructor taking the defaults mask and marker.
  @Volatile
  private var constructorRef: Constructor<BollettinoRevocaRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(BollettinoRevocaRequest)"

  public override fun fromJson(reader: JsonReader): BollettinoRevocaRequest {
    reader.beginObject()
    var funzione: String? = null
    var credenziale: CredenzialeDispositiva? = null
    var progressivoInserimento: Int? = null
    var annoInserimento: Int? = null
    var codiceRapporto: Long? = null
    // Starts with every bit set, and each field read clears its own bit, from bit 0 for funzione
    // to bit 4 for codiceRapporto. For example, if only funzione and annoInserimento appear, the
    // mask is -1 & ~1 & ~8 = 0xFFFFFFF6. Any bit still set makes the constructor use that
    // parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          funzione = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept and
          // does not become the default.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          credenziale = credenzialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          progressivoInserimento = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          annoInserimento = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          codiceRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once into a local. Concurrent first calls may each look up the
    // constructor, and the last one stored wins.
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // The parameter types must match the five properties in order, followed by the Int mask and
      // the marker.
      val constructor = 
          BollettinoRevocaRequest::class.java.getDeclaredConstructor(String::class.java,
          CredenzialeDispositiva::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      // The trailing null fills the marker parameter.
      constructor.newInstance(funzione, credenziale, progressivoInserimento,
          annoInserimento, codiceRapporto, mask0, null)
    } else {
      localConstructorRef.newInstance(funzione, credenziale,
          progressivoInserimento, annoInserimento, codiceRapporto, mask0, null)
    }
  }

  public override fun toJson(z1: JsonWriter, value: BollettinoRevocaRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes all five names in the same order as options, including fields whose value is null.
    z1.beginObject()
    z1.name("funzione")
    stringAdapter.toJson(z1, value.funzione)
    z1.name("credenziale")
    credenzialeAdapter.toJson(z1, value.credenziale)
    z1.name("progressivoInserimento")
    integerAdapter.toJson(z1, value.progressivoInserimento)
    z1.name("annoInserimento")
    integerAdapter.toJson(z1, value.annoInserimento)
    z1.name("codiceRapporto")
    longAdapter.toJson(z1, value.codiceRapporto)
    z1.endObject()
  }
}
