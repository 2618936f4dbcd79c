/*
 * Converts ProfiloDatiUtente to and from a JSON object with fourteen named properties. fromJson
 * walks the object once. It matches each name against the options table, reads the value with the
 * adapter for its type and clears that property's bit in a mask. It then calls the class's
 * default-filling constructor, found by reflection on first use and cached, so absent properties
 * get their declared defaults. toJson writes all fourteen names in a fixed order. The nested
 * adapters come from the Moshi passed in and are resolved when this adapter is built.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ProfiloDatiUtenteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfiloDatiUtente>() {
  /**
   * selectName returns a position in this list, and position i picks both the when branch and mask
   * bit 1 shl i in fromJson. The order also matches the constructor arguments, so inserting a name
   * shifts every later branch, bit and argument together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceABI", "codiceUtente",
      "userInternet", "codiceInternoUtente", "codiceAlias", "modoAutenticazione", "codiceIstituto",
      "codiceIstituto2x", "codiceProdotto", "codiceProdottoSmsAlert", "codiceContratto",
      "codiceCabRiferimento", "ndg", "datiPersonali")

  /**
   * One adapter serves every String property; the last argument only names the property in lookup
   * errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceABI")

  private val modoAutenticazioneAdapter: JsonAdapter<ProfiloDatiUtente.ModoAutenticazione?> = moshi.adapter(ProfiloDatiUtente.ModoAutenticazione::class.java, emptySet(), "modoAutenticazione")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null becomes a null Int? instead
   * of failing as a primitive int read would.
   */
  private val codiceIstitutoAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "codiceIstituto")

  private val datiPersonaliAdapter: JsonAdapter<ProfiloDatiPersonali?> = moshi.adapter(ProfiloDatiPersonali::class.java, emptySet(), "datiPersonali")

  /**
   * Volatile makes a stored constructor visible to other threads. Two threads that both see null
   * each look it up and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<ProfiloDatiUtente>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfiloDatiUtente").append(')')
  }

  override fun fromJson(reader: JsonReader): ProfiloDatiUtente {
    reader.beginObject()
    var codiceABI: String? = null
    var codiceUtente: String? = null
    var userInternet: String? = null
    var codiceInternoUtente: String? = null
    var codiceAlias: String? = null
    var modoAutenticazione: ProfiloDatiUtente.ModoAutenticazione? = null
    var codiceIstituto: Int? = null
    var codiceIstituto2x: String? = null
    var codiceProdotto: String? = null
    var codiceProdottoSmsAlert: String? = null
    var codiceContratto: String? = null
    var codiceCabRiferimento: String? = null
    var ndg: String? = null
    var datiPersonali: ProfiloDatiPersonali? = null
    // All bits start set, meaning every property takes its default; each property found clears bit
    // i, its options index. For example, if only codiceABI and ndg arrive, bits 0 and 12 are
    // cleared, giving 0xffffeffe. An explicit JSON null still clears the bit, so the constructor
    // gets null rather than the default. A repeated name overwrites the earlier value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are dropped together with their whole value, so extra properties don't
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          codiceABI = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceUtente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userInternet = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceInternoUtente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          codiceAlias = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          modoAutenticazione = modoAutenticazioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          codiceIstituto = codiceIstitutoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          codiceIstituto2x = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          codiceProdotto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          codiceProdottoSmsAlert = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          codiceContratto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          codiceCabRiferimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          ndg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          datiPersonali = datiPersonaliAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()

    // Cached lookup of the synthetic constructor that applies defaults by bitmask
    var localConstructor: Constructor<ProfiloDatiUtente>? = constructorRef
    if (localConstructor == null) {
      // The types must be the fourteen property types in declaration order, then the int mask and
      // the DefaultConstructorMarker class, or getDeclaredConstructor throws
      // NoSuchMethodException.
      localConstructor =
          ProfiloDatiUtente::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          ProfiloDatiUtente.ModoAutenticazione::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, ProfiloDatiPersonali::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      codiceABI,
      codiceUtente,
      userInternet,
      codiceInternoUtente,
      codiceAlias,
      modoAutenticazione,
      codiceIstituto,
      codiceIstituto2x,
      codiceProdotto,
      codiceProdottoSmsAlert,
      codiceContratto,
      codiceCabRiferimento,
      ndg,
      datiPersonali,
      mask0, /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every name is written even when its value is null; the writer's serializeNulls setting decides
   * whether such pairs reach the output. A null ProfiloDatiUtente throws instead of writing JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: ProfiloDatiUtente?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceABI")
    stringAdapter.toJson(writer, value.codiceABI)
    writer.name("codiceUtente")
    stringAdapter.toJson(writer, value.codiceUtente)
    writer.name("userInternet")
    stringAdapter.toJson(writer, value.userInternet)
    writer.name("codiceInternoUtente")
    stringAdapter.toJson(writer, value.codiceInternoUtente)
    writer.name("codiceAlias")
    stringAdapter.toJson(writer, value.codiceAlias)
    writer.name("modoAutenticazione")
    modoAutenticazioneAdapter.toJson(writer, value.modoAutenticazione)
    writer.name("codiceIstituto")
    codiceIstitutoAdapter.toJson(writer, value.codiceIstituto)
    writer.name("codiceIstituto2x")
    stringAdapter.toJson(writer, value.codiceIstituto2x)
    writer.name("codiceProdotto")
    stringAdapter.toJson(writer, value.codiceProdotto)
    writer.name("codiceProdottoSmsAlert")
    stringAdapter.toJson(writer, value.codiceProdottoSmsAlert)
    writer.name("codiceContratto")
    stringAdapter.toJson(writer, value.codiceContratto)
    writer.name("codiceCabRiferimento")
    stringAdapter.toJson(writer, value.codiceCabRiferimento)
    writer.name("ndg")
    stringAdapter.toJson(writer, value.ndg)
    writer.name("datiPersonali")
    datiPersonaliAdapter.toJson(writer, value.datiPersonali)
    writer.endObject()
  }
}
