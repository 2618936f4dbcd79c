/*
 * Converts PosizioneAssicurazioni to and from a JSON object with a string, two doubles, a list of
 * AssicurazioniConto and a boolean. fromJson finds each key's index in a five-entry table, decodes
 * the value with the adapter for its type and clears the matching bit of a mask; unknown keys are
 * skipped. The collected values and the mask go to the synthetic default-argument constructor,
 * which is looked up once and cached, so missing keys fall back to the declared defaults. toJson
 * writes all five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ATTENZIONE !! QUESTA CLASSE VIENE GENERATA AUTOMATICAMENTE
 * NON VA MODIFICATA A MANO !!!!!!!
 * */
class PosizioneAssicurazioniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneAssicurazioni>() {

    /**
     * The index order here must match both the branches in fromJson and the bit each branch
     * clears: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("divisa", "capitaleAssicurato",
        "controvalore", "assicurazioniContoList", "assicurazioniContoListVisibile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "divisa")

    /**
     * Shared by capitaleAssicurato and controvalore, since both are Double?.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "capitaleAssicurato")

    /**
     * Moshi builds this list adapter from the parameterized type and decodes each element with the
     * AssicurazioniConto adapter.
     */
    private val nullableListOfAssicurazioniContoAdapter: JsonAdapter<List<AssicurazioniConto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AssicurazioniConto::class.java),
        emptySet(), "assicurazioniContoList")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "assicurazioniContoListVisibile")

    @Volatile
    private var constructorRef: Constructor<PosizioneAssicurazioni>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PosizioneAssicurazioni)"

    override fun fromJson(reader: JsonReader): PosizioneAssicurazioni? {
        var divisa: String? = null
        var capitaleAssicurato: Double? = null
        var controvalore: Double? = null
        var assicurazioniContoList: List<AssicurazioniConto>? = null
        var assicurazioniContoListVisibile: Boolean? = null
        // Each bit still set tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    capitaleAssicurato = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    controvalore = nullableDoubleAdapter.fromJson(reader)
                    // The masks so far are 0xfffffffe for bit 0, 0xfffffffd for bit 1 and
                    // 0xfffffffb for bit 2. Example: input with only "divisa" and "controvalore"
                    // leaves 0xfffffffa (-6), so bits 1, 3 and 4 stay set and those three fields
                    // take their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    assicurazioniContoList = nullableListOfAssicurazioniContoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    assicurazioniContoListVisibile = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4, the last field. With all five keys present the mask
                    // is 0xffffffe0 (-32), so no default is applied.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The argument types are the five field types in declaration order, then int for the mask,
        // then the marker type.
        val constructor = this.constructorRef ?: PosizioneAssicurazioni::class.java.getDeclaredConstructor(
            String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
            List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Values are passed by position, so this order must match the constructor's parameters.
        return constructor.newInstance(divisa, capitaleAssicurato, controvalore,
            assicurazioniContoList, assicurazioniContoListVisibile, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PosizioneAssicurazioni?) {
        // Throws on null, so callers must wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) { throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value.divisa)
        writer.name("capitaleAssicurato")
        nullableDoubleAdapter.toJson(writer, value.capitaleAssicurato)
        writer.name("controvalore")
        nullableDoubleAdapter.toJson(writer, value.controvalore)
        writer.name("assicurazioniContoList")
        nullableListOfAssicurazioniContoAdapter.toJson(writer, value.assicurazioniContoList)
        writer.name("assicurazioniContoListVisibile")
        nullableBooleanAdapter.toJson(writer, value.assicurazioniContoListVisibile)
        writer.endObject()
    }
}
