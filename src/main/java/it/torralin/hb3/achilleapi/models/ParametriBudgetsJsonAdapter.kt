/*
 * Converts between a JSON object and ParametriBudgets by the same pattern as the other model
 * adapters. fromJson fills three locals from matching keys in any order, skips the rest, and
 * builds the object at the end; toJson writes the three fields in fixed order. The options
 * indices, when branches and constructor order must stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParametriBudgetsJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriBudgets>() {
    /**
     * Index 0, 1 and 2 here are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "categorie", "notifiche")

    private val saldoListAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    private val categoryListAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categorie")

    /**
     * javaObjectType yields the boxed Boolean class, which a generic map value type needs; the
     * primitive boolean class cannot stand as a type argument.
     */
    private val booleanMapAdapter: JsonAdapter<Map<String, Boolean>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "notifiche")

    override fun fromJson(reader: JsonReader): ParametriBudgets {
        // A key that never appears leaves its local null, which matches the data class default.
        var dordedex: List<SaldoRapporto>? = null
        var categorie: List<Category>? = null
        var notifiche: Map<String, Boolean>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and stays unread, so both name and value are skipped; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> dordedex = saldoListAdapter.fromJson(reader)
                1 -> categorie = categoryListAdapter.fromJson(reader)
                2 -> notifiche = booleanMapAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Positional arguments follow the constructor order: dordedex, categorie, notifiche.
        return ParametriBudgets(dordedex, categorie, notifiche)
    }

    override fun toJson(writer: JsonWriter, value: ParametriBudgets?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output always uses this key order, and unknown input keys are not kept.
        writer.beginObject()
        writer.name("dordedex"); saldoListAdapter.toJson(writer, value.dordedex)
        writer.name("categorie"); categoryListAdapter.toJson(writer, value.categorie)
        writer.name("notifiche"); booleanMapAdapter.toJson(writer, value.notifiche)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriBudgets)"
}
