/*
 * Converts RigaSezioneTributiLocali to and from a JSON object with Moshi, and when reading
 * requires all eleven properties to be present and non-null. The options table maps each JSON name
 * to an index, and fromJson switches on that index. Seven delegate adapters, resolved from the
 * Moshi instance at construction, parse and write the individual values, including the nested
 * Ravvedimento, ImmVariati, Acconto and Saldo objects. toJson writes the same names back through
 * the same delegates in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RigaSezioneTributiLocaliJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RigaSezioneTributiLocali>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson: "codiceEnte" yields 0 and "importoCredito" yields 10. Inserting a name
   * in the middle would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceEnte", "ravvedimento",
      "immVariati", "acconto", "saldo", "numeroImmobili", "codiceTributo", "infoTributo",
      "annoRiferimento", "importoDebito", "importoCredito")

  /**
   * Shared by codiceEnte, codiceTributo and infoTributo, so one adapter instance serves all three
   * string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codiceEnte")

  private val ravvedimentoAdapter: JsonAdapter<RigaSezioneTributiLocali.Ravvedimento> =
      moshi.adapter(RigaSezioneTributiLocali.Ravvedimento::class.java, emptySet(), "ravvedimento")

  private val immVariatiAdapter: JsonAdapter<RigaSezioneTributiLocali.ImmVariati> =
      moshi.adapter(RigaSezioneTributiLocali.ImmVariati::class.java, emptySet(), "immVariati")

  private val accontoAdapter: JsonAdapter<RigaSezioneTributiLocali.Acconto> =
      moshi.adapter(RigaSezioneTributiLocali.Acconto::class.java, emptySet(), "acconto")

  private val saldoAdapter: JsonAdapter<RigaSezioneTributiLocali.Saldo> =
      moshi.adapter(RigaSezioneTributiLocali.Saldo::class.java, emptySet(), "saldo")

  /**
   * Looked up with the primitive Int class and shared by numeroImmobili and annoRiferimento.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numeroImmobili")

  /**
   * Shared by importoDebito and importoCredito.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "importoDebito")

  override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneTributiLocali)"

  override fun fromJson(reader: JsonReader): RigaSezioneTributiLocali {
    reader.beginObject()
    // Each local stays null until its key is read, so a null left after the loop means the key
    // never appeared.
    var codiceEnte: String? = null
    var ravvedimento: RigaSezioneTributiLocali.Ravvedimento? = null
    var immVariati: RigaSezioneTributiLocali.ImmVariati? = null
    var acconto: RigaSezioneTributiLocali.Acconto? = null
    var saldo: RigaSezioneTributiLocali.Saldo? = null
    var numeroImmobili: Int? = null
    var codiceTributo: String? = null
    var infoTributo: String? = null
    var annoRiferimento: Int? = null
    var importoDebito: Double? = null
    var importoCredito: Double? = null
    // Keys may come in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once through Util.unexpectedNull and is never stored.
        // For example, {"codiceEnte":null} fails in this branch rather than in the
        // missing-property check.
        0 -> codiceEnte = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("codiceEnte", "codiceEnte", reader)
        1 -> ravvedimento = ravvedimentoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ravvedimento", "ravvedimento", reader)
        2 -> immVariati = immVariatiAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("immVariati", "immVariati", reader)
        3 -> acconto = accontoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("acconto", "acconto", reader)
        4 -> saldo = saldoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("saldo", "saldo", reader)
        5 -> numeroImmobili = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numeroImmobili", "numeroImmobili", reader)
        6 -> codiceTributo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("codiceTributo", "codiceTributo", reader)
        7 -> infoTributo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("infoTributo", "infoTributo", reader)
        8 -> annoRiferimento = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("annoRiferimento", "annoRiferimento", reader)
        9 -> importoDebito = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("importoDebito", "importoDebito", reader)
        10 -> importoCredito = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("importoCredito", "importoCredito", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unknown name, so skipValue discards its whole value,
          // including nested objects or arrays. For example, "extra":{"a":1} is skipped entirely
          // before the loop continues.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so the reader is already past the object when
    // a missing property is reported.
    reader.endObject()
    // Any local still null here was absent from the object. Util.missingProperty throws for the
    // first such property in argument order, so an object lacking both saldo and infoTributo
    // reports saldo.
    return RigaSezioneTributiLocali(
        codiceEnte = codiceEnte ?: throw Util.missingProperty("codiceEnte", "codiceEnte", reader),
        ravvedimento = ravvedimento ?: throw Util.missingProperty("ravvedimento", "ravvedimento",
            reader), immVariati = immVariati ?: throw Util.missingProperty("immVariati",
          "immVariati", reader), acconto = acconto ?: throw Util.missingProperty("acconto",
          "acconto", reader), saldo = saldo ?: throw Util.missingProperty("saldo", "saldo", reader),
        numeroImmobili = numeroImmobili ?: throw Util.missingProperty("numeroImmobili",
            "numeroImmobili", reader), codiceTributo = codiceTributo ?: throw
            Util.missingProperty("codiceTributo", "codiceTributo", reader), infoTributo =
            infoTributo ?: throw Util.missingProperty("infoTributo", "infoTributo", reader),
        annoRiferimento = annoRiferimento ?: throw Util.missingProperty("annoRiferimento",
            "annoRiferimento", reader), importoDebito = importoDebito ?: throw
            Util.missingProperty("importoDebito", "importoDebito", reader), importoCredito =
            importoCredito ?: throw Util.missingProperty("importoCredito", "importoCredito",
            reader))
  }

  /**
   * A null value is rejected instead of being written as JSON null; wrapping this adapter with
   * nullSafe() is the way to accept null.
   */
  override fun toJson(writer: JsonWriter, value: RigaSezioneTributiLocali?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven names in the same order as the options table, each followed by the value
    // from its delegate. The nested objects are written by their own adapters inside this object.
    writer.beginObject()
    writer.name("codiceEnte")
    stringAdapter.toJson(writer, value.codiceEnte)
    writer.name("ravvedimento")
    ravvedimentoAdapter.toJson(writer, value.ravvedimento)
    writer.name("immVariati")
    immVariatiAdapter.toJson(writer, value.immVariati)
    writer.name("acconto")
    accontoAdapter.toJson(writer, value.acconto)
    writer.name("saldo")
    saldoAdapter.toJson(writer, value.saldo)
    writer.name("numeroImmobili")
    intAdapter.toJson(writer, value.numeroImmobili)
    writer.name("codiceTributo")
    stringAdapter.toJson(writer, value.codiceTributo)
    writer.name("infoTributo")
    stringAdapter.toJson(writer, value.infoTributo)
    writer.name("annoRiferimento")
    intAdapter.toJson(writer, value.annoRiferimento)
    writer.name("importoDebito")
    doubleAdapter.toJson(writer, value.importoDebito)
    writer.name("importoCredito")
    doubleAdapter.toJson(writer, value.importoCredito)
    writer.endObject()
  }
}
