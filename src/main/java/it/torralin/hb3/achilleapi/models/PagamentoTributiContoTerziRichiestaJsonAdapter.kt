/*
 * Converts PagamentoTributiContoTerziRichiesta to and from a JSON object with two string keys,
 * using one String adapter from Moshi for both values. fromJson accepts the keys in any order and
 * skips unknown ones. It builds the object only after endObject, so a missing key is reported once
 * the whole object has been consumed. toJson always writes codiceFiscale then codicePagamento and
 * refuses a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PagamentoTributiContoTerziRichiesta].
 */
class PagamentoTributiContoTerziRichiestaJsonAdapter(moshi: Moshi):
    JsonAdapter<PagamentoTributiContoTerziRichiesta>() {

    /**
     * The position of each name here is what selectName returns: 0 means codiceFiscale, 1 means
     * codicePagamento, and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceFiscale", "codicePagamento")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "codiceFiscale")

    /**
     * The capacity of 57 matches the exact length of the result: 20 characters for the prefix, 2
     * for the parentheses and 35 for the class name.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter").append('(').append("PagamentoTributiContoTerziRichiesta").append(')') }

    override fun fromJson(reader: JsonReader): PagamentoTributiContoTerziRichiesta {
        reader.beginObject()
        var codiceFiscale: String? = null
        var codicePagamento: String? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once instead of leaving the local null; a
                    // key that appears twice keeps its last value.
                    codiceFiscale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceFiscale", "codiceFiscale", reader)
                }
                1 -> {
                    codicePagamento = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codicePagamento", "codicePagamento", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the unknown name and its value keeps the reader positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"codiceFiscale":"X"} passes the loop, then fails here with missingProperty
        // for codicePagamento.
        return PagamentoTributiContoTerziRichiesta(
                codiceFiscale = codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),
                codicePagamento = codicePagamento ?: throw Util.missingProperty("codicePagamento", "codicePagamento", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: PagamentoTributiContoTerziRichiesta?) {
        // To write null, callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("codicePagamento")
        stringAdapter.toJson(writer, value.codicePagamento)
        writer.endObject()
    }
}
