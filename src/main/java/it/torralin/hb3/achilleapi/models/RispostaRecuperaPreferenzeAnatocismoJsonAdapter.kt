/*
 * Reads and writes RispostaRecuperaPreferenzeAnatocismo as a JSON object with five keys. A single
 * String adapter serves all three String fields, next to a list adapter and a Boolean adapter.
 * fromJson matches each key against options, stores the value in a positional local and clears
 * that key's mask bit. It then calls the class's defaults constructor, cached after the first
 * reflective lookup, so absent keys get null. Unknown keys are skipped. toJson always emits the
 * five keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RispostaRecuperaPreferenzeAnatocismoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RispostaRecuperaPreferenzeAnatocismo>() {
    /**
     * Index 4 is "idDisposizione". The order must stay in step with the when branches and the mask
     * bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dordedex", "stampaPersonalizzata", "descrizioneIstituto",
            "descrizioneFiliale", "idDisposizione")

    private val nullableListOfAnatocismoOggettoAdapter:
            JsonAdapter<List<AnatocismoOggetto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnatocismoOggetto::class.java), emptySet(), "dordedex")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "stampaPersonalizzata")

    /**
     * This adapter is reused for "descrizioneFiliale" and "idDisposizione" as well, since all
     * three are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "descrizioneIstituto")

    override fun toString(): String = "GeneratedJsonAdapter(RispostaRecuperaPreferenzeAnatocismo)"

    /**
     * Volatile, so the cached constructor is visible across threads; concurrent first calls only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RispostaRecuperaPreferenzeAnatocismo>? = null

    override fun fromJson(reader: JsonReader): RispostaRecuperaPreferenzeAnatocismo {
        // The locals map to JSON keys by position only: accounts holds "dordedex" and
        // dispositionId holds "idDisposizione".
        var accounts: List<AnatocismoOggetto>? = null
        var personalizedPrint: Boolean? = null
        var institutionDescription: String? = null
        var branchDescription: String? = null
        var dispositionId: String? = null
        // If only "dordedex" and "idDisposizione" arrive, bits 0 and 4 clear, giving 0xffffffee,
        // and the other three fields take null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value; the mask is unchanged by the repeat.
            when (reader.selectName(options)) {
                0 -> {
                    accounts = nullableListOfAnatocismoOggettoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    personalizedPrint = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    institutionDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    branchDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    dispositionId = nullableStringAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4, the fifth constructor parameter.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature lists five field types, then the int mask, then the marker. It must change
        // whenever the data class's fields change.
        val localConstructor: Constructor<RispostaRecuperaPreferenzeAnatocismo> =
            this.constructorRef ?:
            RispostaRecuperaPreferenzeAnatocismo::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow constructor order; the final null fills the marker slot.
        return localConstructor.newInstance(
            accounts,
            personalizedPrint,
            institutionDescription,
            branchDescription,
            dispositionId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RispostaRecuperaPreferenzeAnatocismo?) {
        // Null is rejected here; nullSafe() lets a null be written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even for null values; serializeNulls on the writer decides whether
        // those keys appear.
        writer.name("dordedex")
        nullableListOfAnatocismoOggettoAdapter.toJson(writer, value.dordedex)
        writer.name("stampaPersonalizzata")
        nullableBooleanAdapter.toJson(writer, value.stampaPersonalizzata)
        writer.name("descrizioneIstituto")
        nullableStringAdapter.toJson(writer, value.descrizioneIstituto)
        writer.name("descrizioneFiliale")
        nullableStringAdapter.toJson(writer, value.descrizioneFiliale)
        writer.name("idDisposizione")
        nullableStringAdapter.toJson(writer, value.idDisposizione)
        writer.endObject()
    }
}
