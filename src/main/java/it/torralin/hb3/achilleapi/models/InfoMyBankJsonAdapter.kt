/*
 * Converts InfoMyBank to and from a JSON object with six keys. Each key has a typed delegate,
 * resolved once from the given Moshi when this adapter is built. fromJson gathers the values in
 * locals by their option index, skips unknown keys and constructs the model after endObject.
 * toJson writes the six keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

class InfoMyBankJsonAdapter(moshi: Moshi) : JsonAdapter<InfoMyBank>() {
    /**
     * The index of each name is the one fromJson switches on: dordedex is 0, parametri 1,
     * motivazioniPagamento 2, bonifico 3, urlRedirect 4 and expirationDate 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri", "motivazioniPagamento", "bonifico", "urlRedirect", "expirationDate")

    private val nullableListOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * Values are typed as Any, so Moshi decodes them with its standard object handling: JSON
     * objects become maps, arrays become lists and numbers become Double. A value of 5 in
     * parametri therefore reads back as 5.0.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    private val nullableListOfMotivazionePagamentoAdapter: JsonAdapter<List<MotivazionePagamento>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MotivazionePagamento::class.java), emptySet(), "motivazioniPagamento")

    private val nullableIxveBexAdapter: JsonAdapter<IxveBex?> =
        moshi.adapter(IxveBex::class.java, emptySet(), "bonifico")

    /**
     * Only urlRedirect is a string field here; the label passed to the lookup names it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "urlRedirect")

    /**
     * OffsetDateTime has no built-in Moshi adapter. Serializer's builder registers
     * OffsetDateTimeAdapter, and that is what a Moshi built there returns for this lookup.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "expirationDate")

    override fun toString(): String = "GeneratedJsonAdapter(InfoMyBank)"

    override fun fromJson(reader: JsonReader): InfoMyBank {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any?>? = null
        var motivazioniPagamento: List<MotivazionePagamento>? = null
        var bonifico: IxveBex? = null
        var urlRedirect: String? = null
        var expirationDate: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that case falls through to the
            // skipping branch below.
            when (reader.selectName(options)) {
                0 -> dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
                1 -> parametri = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                2 -> motivazioniPagamento = nullableListOfMotivazionePagamentoAdapter.fromJson(reader)
                3 -> bonifico = nullableIxveBexAdapter.fromJson(reader)
                4 -> urlRedirect = nullableStringAdapter.fromJson(reader)
                5 -> expirationDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value are consumed, so the reader stays aligned on the
                    // next key even when the skipped value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every default is null, so an absent key and a JSON null give the same value.
        return InfoMyBank(dordedex, parametri, motivazioniPagamento, bonifico, urlRedirect, expirationDate)
    }

    override fun toJson(writer: JsonWriter, value: InfoMyBank?) {
        // A null top-level value is rejected; null fields inside a value are written by their own
        // delegates.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, whatever order they had in the JSON that
        // was read.
        writer.name("dordedex")
        nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.parametri)
        writer.name("motivazioniPagamento")
        nullableListOfMotivazionePagamentoAdapter.toJson(writer, value.motivazioniPagamento)
        writer.name("bonifico")
        nullableIxveBexAdapter.toJson(writer, value.bonifico)
        writer.name("urlRedirect")
        nullableStringAdapter.toJson(writer, value.urlRedirect)
        writer.name("expirationDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }
}
