/*
 * Reads and writes ParametriCartaConto as a JSON object with four keys, and a nested Moshi
 * adapter, created once in the constructor, handles each key's value. fromJson matches keys by
 * their position in options and records the keys it saw in a bitmask. It then builds the object
 * through Kotlin's default-argument constructor, which it finds by reflection on first use and
 * then caches. toJson writes the same four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriCartaContoJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriCartaConto>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "dordedexBeneficiario", "parametri",
            "motivazioniPagamento")

    /**
     * One adapter serves both "dordedex" and "dordedexBeneficiario", since both hold
     * List<SaldoRapporto>.
     */
    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * Values are built by Moshi's object adapter, so a JSON number such as 3 arrives as the Double
     * 3.0.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "parametri")

    private val motivazioniPagamentoAdapter: JsonAdapter<List<MotivazionePagamento>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                MotivazionePagamento::class.java), emptySet(), "motivazioniPagamento")

    /**
     * fromJson reads this once into a local. If two threads race on the first call, both find the
     * same constructor, and the later write replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriCartaConto>? = null

    override fun fromJson(reader: JsonReader): ParametriCartaConto {
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        var dordedex: List<SaldoRapporto>? = null
        var dordedexBeneficiario: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        var motivazioniPagamento: List<MotivazionePagamento>? = null
        while (reader.hasNext()) {
            // A repeated key is read again: the later value replaces the earlier one, and clearing
            // its bit a second time changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // 4294967294L.toInt() is -2, which clears bit 0. The other keys clear bits 1
                    // to 3 using -3, -5 and -9. With only dordedex and parametri present, the mask
                    // ends at -6.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    dordedexBeneficiario = dordedexAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }
                3 -> {
                    motivazioniPagamento = motivazioniPagamentoAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef: Constructor<ParametriCartaConto>? = constructorRef
        if (localConstructorRef == null) {
            // The types must match ParametriCartaConto's properties in order, followed by the Int
            // mask and the marker. If a property's type or count changes and this list does not,
            // the lookup throws NoSuchMethodException.
            localConstructorRef = ParametriCartaConto::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Map::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        // null fills the marker slot. With all four keys present the mask is -16, so no default is
        // used.
        return localConstructorRef.newInstance(dordedex, dordedexBeneficiario, parametri, motivazioniPagamento, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriCartaConto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("dordedexBeneficiario")
        dordedexAdapter.toJson(writer, value.dordedexBeneficiario)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("motivazioniPagamento")
        motivazioniPagamentoAdapter.toJson(writer, value.motivazioniPagamento)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriCartaConto)"
}
