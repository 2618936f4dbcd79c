/*
 * Converts PagamentoTributiParametri to and from a JSON object with the keys dordedex and
 * parametri. The list is decoded through the adapter Moshi supplies for lists of SaldoRapporto,
 * and the map through Moshi's adapter for String keys and untyped values. fromJson records the
 * keys it sees in a bit mask. It then hands the values and the mask to the data class's synthetic
 * default-arguments constructor, which is looked up by reflection once and cached. toJson writes
 * both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PagamentoTributiParametriJsonAdapter(moshi: Moshi) : JsonAdapter<PagamentoTributiParametri>() {

    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    /**
     * Types.newParameterizedType builds the generic type List<SaldoRapporto> at runtime, because
     * List::class.java alone would lose the element type.
     */
    private val listOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * With Any as the value type, nested values come back as generic maps, lists, strings, numbers
     * and booleans rather than model classes.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<PagamentoTributiParametri>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PagamentoTributiParametri {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // Bit 0 is dordedex and bit 1 is parametri. If neither key is present, the mask stays -1
        // and both properties take their default null. A key present with JSON null clears its bit
        // and passes null explicitly.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its value are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = listOfSaldoRapportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    parametri = mapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        var localConstructorRef = this.constructorRef
        // Cached on first use; concurrent first calls may each look it up, and they store
        // equivalent constructors.
        if (localConstructorRef == null) {
            localConstructorRef =
                PagamentoTributiParametri::class.java.getDeclaredConstructor(*arrayOf(
                    List::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java))
            this.constructorRef = localConstructorRef
        }
        // Example: a body with only parametri gives mask0 = 0xfffffffd, so dordedex falls back to
        // its default of null.
        return localConstructorRef!!.newInstance(dordedex, parametri, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PagamentoTributiParametri?) {
        // A null value is rejected rather than written as JSON null; wrap this adapter with
        // nullSafe() where null must be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        listOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        mapOfStringAnyAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PagamentoTributiParametri)"
    }

}
