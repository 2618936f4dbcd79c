/*
 * Converts Offerta to and from JSON objects with Moshi. fromJson walks the object's keys and
 * matches each by position in the options table. It reads the value with the shared string or map
 * adapter and records in a bit mask which of the 25 fields appeared. It then builds the Offerta
 * through a reflected constructor that takes that mask, caching the constructor in constructorRef
 * after first use. toJson writes every property back under the same keys in the same order, using
 * the same two adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during init to look up the value adapters; it is not kept as a
 * field.
 */
class OffertaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Offerta>() {
  /**
   * A key's position in this list is both the index selectName returns and the bit cleared in
   * mask0; for example "canale" at index 4 clears bit 4 (0x10). Inserting or reordering a key
   * means renumbering every when branch and mask constant to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("treatmentCode", "bannerID", "nomeOfferta", "tipoOfferta", "canale", "prodottoID", "prodottoDesc", "attributiProdotto", "dataInizio", "dataFine", "action", "responseType", "tipoDispositivo", "nomeProdotto", "immagine", "immagineProdotto", "immagineProdottoID", "titolo", "testo", "link", "esito", "dataEsito", "indexOf", "flag", "url")

  /**
   * Shared by all 24 string properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String?>

  /**
   * Used only for attributiProdotto, which is read and written as a JSON object with string
   * values.
   */
  private val mapAdapter: JsonAdapter<Map<String, String>?>

  @Volatile
  private var constructorRef: Constructor<Offerta>? = null

  /**
   * Both adapters are resolved through moshi, so any adapters registered on that instance for
   * String or Map<String, String> take part here.
   */
  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "treatmentCode")
    mapAdapter =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java, String::class.java), emptySet(), "attributiProdotto")
  }

  override fun fromJson(reader: JsonReader): Offerta? {
    reader.beginObject()
    // Each field read clears its bit, so the default constructor fills in only the absent ones.
    var mask0 = -1
    // Locals start as null, the same as Offerta's defaults, so an absent field ends up null
    // whether or not its mask bit is cleared.
    var treatmentCode: String? = null
    var bannerID: String? = null
    var nomeOfferta: String? = null
    var tipoOfferta: String? = null
    var canale: String? = null
    var prodottoID: String? = null
    var prodottoDesc: String? = null
    var attributiProdotto: Map<String, String>? = null
    var dataInizio: String? = null
    var dataFine: String? = null
    var action: String? = null
    var responseType: String? = null
    var tipoDispositivo: String? = null
    var nomeProdotto: String? = null
    var immagine: String? = null
    var immagineProdotto: String? = null
    var immagineProdottoID: String? = null
    var titolo: String? = null
    var testo: String? = null
    var link: String? = null
    var esito: String? = null
    var dataEsito: String? = null
    var indexOf: String? = null
    var flag: String? = null
    var url: String? = null
    // Keys may arrive in any order, and a repeated key is read again, so its last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Worked mask: if the object holds only treatmentCode and canale, bits 0 and 4 are cleared
        // and mask0 ends as 0xffffffee; bits 25 to 31 stay set but match no parameter.
        0 -> treatmentCode = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> bannerID = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffffd.toInt() }
        2 -> nomeOfferta = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffffb.toInt() }
        3 -> tipoOfferta = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffff7.toInt() }
        4 -> canale = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffffef.toInt() }
        5 -> prodottoID = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffffdf.toInt() }
        6 -> prodottoDesc = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffffbf.toInt() }
        // This is the only branch that uses mapAdapter, and it clears bit 7 (0x80).
        7 -> attributiProdotto = mapAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffff7f.toInt() }
        8 -> dataInizio = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffeff.toInt() }
        9 -> dataFine = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffdff.toInt() }
        10 -> action = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffffbff.toInt() }
        11 -> responseType = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffff7ff.toInt() }
        12 -> tipoDispositivo = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffefff.toInt() }
        13 -> nomeProdotto = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffdfff.toInt() }
        14 -> immagine = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffffbfff.toInt() }
        15 -> immagineProdotto = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffff7fff.toInt() }
        16 -> immagineProdottoID = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffeffff.toInt() }
        17 -> titolo = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffdffff.toInt() }
        18 -> testo = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfffbffff.toInt() }
        19 -> link = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfff7ffff.toInt() }
        20 -> esito = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffefffff.toInt() }
        21 -> dataEsito = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffdfffff.toInt() }
        22 -> indexOf = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xffbfffff.toInt() }
        23 -> flag = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xff7fffff.toInt() }
        24 -> url = stringAdapter.fromJson(reader)
            .also { mask0 = mask0 and 0xfeffffff.toInt() }
        -1 -> {
          // Names missing from options give -1; the name and its whole value, nested or not, are
          // discarded, so unknown keys do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop stops once hasNext finds no more names in this object, so closing it here leaves
    // the reader just after the object.
    reader.endObject()
    // The parameter types mirror Offerta's 25 properties in declaration order, followed by the Int
    // mask and the marker type. If Offerta's properties change without this list,
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Offerta> = this.constructorRef ?:
        Offerta::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments keep that same order, and mask0 tells the constructor which of them to replace
    // with defaults. The trailing null fills the marker slot.
    return localConstructor.newInstance(treatmentCode, bannerID, nomeOfferta, tipoOfferta, canale, prodottoID,
        prodottoDesc, attributiProdotto, dataInizio, dataFine, action, responseType, tipoDispositivo, nomeProdotto,
        immagine, immagineProdotto, immagineProdottoID, titolo, testo, link, esito, dataEsito, indexOf, flag, url,
        mask0, null)
  }

  /**
   * Writes all 25 keys in options order on every call, handing null properties to the value
   * adapters instead of leaving the key out here.
   */
  override fun toJson(writer: JsonWriter, value: Offerta?) {
    val offerta = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("treatmentCode")
    this.stringAdapter.toJson(writer, offerta.treatmentCode)
    writer.name("bannerID")
    this.stringAdapter.toJson(writer, offerta.bannerID)
    writer.name("nomeOfferta")
    this.stringAdapter.toJson(writer, offerta.nomeOfferta)
    writer.name("tipoOfferta")
    this.stringAdapter.toJson(writer, offerta.tipoOfferta)
    writer.name("canale")
    this.stringAdapter.toJson(writer, offerta.canale)
    writer.name("prodottoID")
    this.stringAdapter.toJson(writer, offerta.prodottoID)
    writer.name("prodottoDesc")
    this.stringAdapter.toJson(writer, offerta.prodottoDesc)
    writer.name("attributiProdotto")
    // Only this property goes through mapAdapter; all the others use stringAdapter.
    this.mapAdapter.toJson(writer, offerta.attributiProdotto)
    writer.name("dataInizio")
    this.stringAdapter.toJson(writer, offerta.dataInizio)
    writer.name("dataFine")
    this.stringAdapter.toJson(writer, offerta.dataFine)
    writer.name("action")
    this.stringAdapter.toJson(writer, offerta.action)
    writer.name("responseType")
    this.stringAdapter.toJson(writer, offerta.responseType)
    writer.name("tipoDispositivo")
    this.stringAdapter.toJson(writer, offerta.tipoDispositivo)
    writer.name("nomeProdotto")
    this.stringAdapter.toJson(writer, offerta.nomeProdotto)
    writer.name("immagine")
    this.stringAdapter.toJson(writer, offerta.immagine)
    writer.name("immagineProdotto")
    this.stringAdapter.toJson(writer, offerta.immagineProdotto)
    writer.name("immagineProdottoID")
    this.stringAdapter.toJson(writer, offerta.immagineProdottoID)
    writer.name("titolo")
    this.stringAdapter.toJson(writer, offerta.titolo)
    writer.name("testo")
    this.stringAdapter.toJson(writer, offerta.testo)
    writer.name("link")
    this.stringAdapter.toJson(writer, offerta.link)
    writer.name("esito")
    this.stringAdapter.toJson(writer, offerta.esito)
    writer.name("dataEsito")
    this.stringAdapter.toJson(writer, offerta.dataEsito)
    writer.name("indexOf")
    this.stringAdapter.toJson(writer, offerta.indexOf)
    writer.name("flag")
    this.stringAdapter.toJson(writer, offerta.flag)
    writer.name("url")
    this.stringAdapter.toJson(writer, offerta.url)
    writer.endObject()
  }

  /**
   * Returns the fixed text GeneratedJsonAdapter(Offerta), which is the same for every instance.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Offerta").append(')') }
}
