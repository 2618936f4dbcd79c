/*
 * Reads and writes QuotazioniTitoli as a JSON object with the keys "totaleQuotazioni",
 * "quotazioni" and "sort", delegating each value to a nested adapter from Moshi. The sort value
 * goes through whatever adapter Moshi holds for QuotazioniSort. fromJson tracks the keys it saw in
 * a bit mask and builds the object with the cached, reflected default-argument constructor. toJson
 * writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuotazioniTitoliJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuotazioniTitoli>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totaleQuotazioni",
        "quotazioni",
        "sort")

    /**
     * The boxed Integer type gives an adapter that accepts and returns null, matching the Int?
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totaleQuotazioni")

    private val nullableListOfQuotazioneTitoloAdapter: JsonAdapter<List<QuotazioneTitolo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, QuotazioneTitolo::class.java),
            emptySet(), "quotazioni")

    private val nullableQuotazioniSortAdapter: JsonAdapter<QuotazioniSort?> =
            moshi.adapter(QuotazioniSort::class.java, emptySet(), "sort")

    @Volatile
    private var constructorRef: Constructor<QuotazioniTitoli>? = null

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("QuotazioniTitoli").append(')')
        }

    override fun fromJson(reader: JsonReader): QuotazioniTitoli {
        // Bits 0, 1 and 2 stand for totaleQuotazioni, quotazioni and sort, and a set bit means
        // that parameter keeps its null default. For example, a body with only "sort" clears bit
        // 2, giving 0xfffffffb.
        var mask = 0xffffffff.toInt()
        var totaleQuotazioni: Int? = null
        var quotazioni: List<QuotazioneTitolo>? = null
        var sort: QuotazioniSort? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property is passed as
                    // null, which equals its default.
                    totaleQuotazioni = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    quotazioni = nullableListOfQuotazioneTitoloAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    sort = nullableQuotazioniSortAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup needs the boxed Integer type, because the parameter is Int?, then raw List,
        // QuotazioniSort, the int mask and the marker type. It runs once and is then cached.
        val localConstructor: Constructor<QuotazioniTitoli> = constructorRef ?:
                QuotazioniTitoli::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                List::class.java, QuotazioniSort::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(totaleQuotazioni, quotazioni, sort, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QuotazioniTitoli?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totaleQuotazioni")
        nullableIntAdapter.toJson(writer, value.totaleQuotazioni)
        writer.name("quotazioni")
        nullableListOfQuotazioneTitoloAdapter.toJson(writer, value.quotazioni)
        writer.name("sort")
        nullableQuotazioniSortAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
