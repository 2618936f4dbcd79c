/*
 * Converts Ordinante to and from a JSON object with seven keys. It hands each value to a Moshi
 * adapter for Long, String or IndirizzoBelveRa, all taken once from the Moshi instance passed in.
 * fromJson accepts keys in any order and records in a bit mask which ones were present. It then
 * builds the result through a reflective constructor, found on first use and cached. toJson writes
 * all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The three delegate adapters are built here, so a Moshi instance that cannot supply one fails
 * when this adapter is created, not while reading.
 */
public class OrdinanteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ordinante>() {
  /**
   * Each name's index is the case number selectName returns in fromJson and the position of the
   * bit cleared in the mask, so reordering names means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex", "codiceIban",
      "ndg", "anagrafica", "indirizzo", "codiceBic", "tipoCarta")

  /**
   * Shared by contoValrenex and ndg; the boxed Long type lets a JSON null become a null property.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "contoValrenex")

  /**
   * Reused for all four string keys; the last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceIban")

  private val indirizzoAdapter: JsonAdapter<IndirizzoBelveRa?> =
      moshi.adapter(IndirizzoBelveRa::class.java, emptySet(), "indirizzo")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads racing on
   * first use may both look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<Ordinante>? = null

  public override fun fromJson(reader: JsonReader): Ordinante {
    // All bits start set. Each field that is read clears its bit. For example, reading only
    // contoValrenex and ndg leaves 0xFFFFFFFA, so the other five fields take their defaults.
    var mask0 = -1
    var debitAccount: Long? = null
    var iban: String? = null
    var ndg: Long? = null
    var registryName: String? = null
    var recurringTransferAddress: IndirizzoBelveRa? = null
    var bicCode: String? = null
    var cardType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and clearing its bit again changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored, so extra fields neither fail parsing nor touch
          // the mask.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is stored as null yet still clears the bit, so the property
          // becomes null rather than its default.
          debitAccount = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          iban = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ndg = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          registryName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          recurringTransferAddress = indirizzoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          bicCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          cardType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Synthetic defaults constructor: properties whose bit is still set in mask0 get their default value.
    var localConstructor: Constructor<Ordinante>? = constructorRef
    // getDeclaredConstructor throws NoSuchMethodException if Ordinante has no constructor with
    // these nine parameter types.
    val constructorToUse =
        localConstructor ?: Ordinante::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Long::class.javaObjectType, String::class.java,
        IndirizzoBelveRa::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // The trailing null fills the marker parameter; for any bit still set in mask0, such as
    // tipoCarta when absent, the passed null is ignored and the default used.
    return constructorToUse.newInstance(debitAccount, iban, ndg, registryName,
        recurringTransferAddress, bicCode, cardType, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: Ordinante?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys always go out in the options order, whatever order they were read in.
    writer.beginObject()
    writer.name("contoValrenex")
    longAdapter.toJson(writer, value.contoValrenex)
    writer.name("codiceIban")
    stringAdapter.toJson(writer, value.codiceIban)
    writer.name("ndg")
    longAdapter.toJson(writer, value.ndg)
    writer.name("anagrafica")
    stringAdapter.toJson(writer, value.anagrafica)
    writer.name("indirizzo")
    indirizzoAdapter.toJson(writer, value.indirizzo)
    writer.name("codiceBic")
    stringAdapter.toJson(writer, value.codiceBic)
    writer.name("tipoCarta")
    stringAdapter.toJson(writer, value.tipoCarta)
    writer.endObject()
  }

  /**
   * Names only the target type, for logs and debugging.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Ordinante").append(')') }
}
