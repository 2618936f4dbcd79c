/*
 * Converts Filiale to and from a JSON object, with one key per property. fromJson reads keys in
 * any order and drops unknown ones. It records in a bitmask which keys were seen, then calls
 * Kotlin's default-arguments constructor by reflection, so unseen properties get their declared
 * defaults. toJson names all twelve keys in a fixed order. The key list, the when branches, the
 * mask bits and the constructor parameter list all follow Filiale's property order and must change
 * together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilialeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Filiale>() {
  /**
   * The index that selectName returns is a position in this list, and it must match the numbered
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nomeFiliale", "indirizzo",
      "telefono", "fax", "codiceFiliale", "email", "comune", "codiceIstatComune",
      "siglaProvincia", "cab", "abi", "datiAggiuntivi")

  /**
   * This one String? adapter is shared by all ten string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "nomeFiliale")

  /**
   * It uses the boxed Integer class, so a missing or null number fits Int? and matches the
   * constructor's Integer parameter.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "codiceFiliale")

  private val nullableDatiAggiuntiviFilialeAdapter: JsonAdapter<DatiAggiuntiviFiliale?> =
      moshi.adapter<DatiAggiuntiviFiliale?>(DatiAggiuntiviFiliale::class.java, emptySet(),
      "datiAggiuntivi")

  /**
   * Caches the reflective constructor lookup. Volatile makes a stored value visible to other
   * threads, and if two threads race, the lookup is only repeated.
   */
  @Volatile
  private var constructorRef: Constructor<Filiale>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Filiale)"

  public override fun fromJson(reader: JsonReader): Filiale? {
    reader.beginObject()
    var nomeFiliale: String? = null
    var indirizzo: String? = null
    var telefono: String? = null
    var fax: String? = null
    var codiceFiliale: Int? = null
    var email: String? = null
    var comune: String? = null
    var codiceIstatComune: String? = null
    var siglaProvincia: String? = null
    var cab: String? = null
    var abi: String? = null
    var datiAggiuntivi: DatiAggiuntiviFiliale? = null
    // Bit i stands for property i of Filiale. All bits start set, meaning "use the default", and
    // reading a key clears its bit. For example, an object with only fax and abi clears bits 3 and
    // 10, which leaves 0xFFFFFBF7.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields in the payload do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nomeFiliale = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is passed
          // through instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          indirizzo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          telefono = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fax = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
        }
        4 -> {
          codiceFiliale = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefL.toInt()
        }
        5 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdfL.toInt()
        }
        6 -> {
          comune = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbfL.toInt()
        }
        7 -> {
          codiceIstatComune = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7fL.toInt()
        }
        8 -> {
          siglaProvincia = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeffL.toInt()
        }
        9 -> {
          cab = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdffL.toInt()
        }
        10 -> {
          abi = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbffL.toInt()
        }
        11 -> {
          // The nested object is read by whatever adapter Moshi supplies for
          // DatiAggiuntiviFiliale.
          datiAggiuntivi = nullableDatiAggiuntiviFilialeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ffL.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // The parameter types are the twelve properties in declaration order, then Integer.TYPE for
    // the mask, then the marker class. If they do not match Filiale's constructor,
    // getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val localConstructor: Constructor<Filiale> = this.constructorRef ?: Filiale::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, DatiAggiuntiviFiliale::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The marker argument is always null. It only selects the default-arguments constructor.
    return localConstructor.newInstance(
        /* nomeFiliale = */ nomeFiliale,
        /* indirizzo = */ indirizzo,
        /* telefono = */ telefono,
        /* fax = */ fax,
        /* codiceFiliale = */ codiceFiliale,
        /* email = */ email,
        /* comune = */ comune,
        /* codiceIstatComune = */ codiceIstatComune,
        /* siglaProvincia = */ siglaProvincia,
        /* cab = */ cab,
        /* abi = */ abi,
        /* datiAggiuntivi = */ datiAggiuntivi,
        /* mask0 = */mask0,
        /* DefaultConstructorMarker = */null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Filiale?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nomeFiliale")
    // Null property values are passed to the adapters unchanged. Whether they are emitted depends
    // on those adapters and on the writer.
    stringAdapter.toJson(writer, value.nomeFiliale)
    writer.name("indirizzo")
    stringAdapter.toJson(writer, value.indirizzo)
    writer.name("telefono")
    stringAdapter.toJson(writer, value.telefono)
    writer.name("fax")
    stringAdapter.toJson(writer, value.fax)
    writer.name("codiceFiliale")
    intAdapter.toJson(writer, value.codiceFiliale)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("comune")
    stringAdapter.toJson(writer, value.comune)
    writer.name("codiceIstatComune")
    stringAdapter.toJson(writer, value.codiceIstatComune)
    writer.name("siglaProvincia")
    stringAdapter.toJson(writer, value.siglaProvincia)
    writer.name("cab")
    stringAdapter.toJson(writer, value.cab)
    writer.name("abi")
    stringAdapter.toJson(writer, value.abi)
    writer.name("datiAggiuntivi")
    nullableDatiAggiuntiviFilialeAdapter.toJson(writer, value.datiAggiuntivi)
    writer.endObject()
  }
}
