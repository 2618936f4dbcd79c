/*
 * Converts ContattoIbanReqRes to and from a JSON object with the seven keys in options, using
 * Moshi. fromJson reads keys in any order into locals and records in a bitmask which keys
 * appeared. It then builds the object through the class's defaults-aware constructor, looked up by
 * reflection once and cached in constructorRef. toJson writes every property under its key in a
 * fixed order. Three delegate adapters, one per value type, are shared by all fields of that type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoIbanReqResJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoIbanReqRes>() {

    /**
     * Order matters: selectName returns a key's position in this list, and each when-branch and
     * mask bit in fromJson is tied to that position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "seq",
            "iban",
            "ibanAlias",
            "bic",
            "isDefault",
            "etichetta",
            "dispensaCredenziale"
        )
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "seq"
    )
    /**
     * Reused for iban, ibanAlias, bic and etichetta, even though it is requested under the name
     * "iban".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "iban"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isDefault"
    )

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoIbanReqRes>? = null
    override fun fromJson(reader: JsonReader): ContattoIbanReqRes {
        var seq: Long? = null
        var iban: String? = null
        var ibanAlias: String? = null
        var bic: String? = null
        var isDefault: Boolean? = null
        var etichetta: String? = null
        var dispensaCredenziale: Boolean? = null
        // Bit i set means constructor parameter i keeps its declared default; -1 has every bit
        // set, so an empty object {} yields all seven defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    seq = longAdapter.fromJson(reader)
                    // Clearing bit 0 makes the constructor use the parsed seq, even an explicit
                    // JSON null, instead of its default; a repeated key just overwrites the
                    // earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    iban = stringAdapter.fromJson(reader)
                    // Example: if only "iban" is present, mask0 ends as -1 and 0xfffffffd, every
                    // bit but bit 1 set, so iban alone comes from the JSON.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    ibanAlias = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    bic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    etichetta = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    dispensaCredenziale = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") var constructor = constructorRef
        if (constructor == null) {
            // Parameter list of the defaults-aware constructor: the seven properties in options
            // order, then the Int mask, then the marker type that tells it apart from the primary
            // constructor.
            constructor = ContattoIbanReqRes::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = constructor
        }
        // The marker argument is null; only its type is needed to select the constructor.
        return constructor.newInstance(
            seq,
            iban,
            ibanAlias,
            bic,
            isDefault,
            etichetta,
            dispensaCredenziale,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoIbanReqRes?) {
        // Null is rejected here rather than written as JSON null.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("seq")
        longAdapter.toJson(writer, value.seq)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("ibanAlias")
        stringAdapter.toJson(writer, value.ibanAlias)
        writer.name("bic")
        stringAdapter.toJson(writer, value.bic)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("etichetta")
        stringAdapter.toJson(writer, value.etichetta)
        writer.name("dispensaCredenziale")
        booleanAdapter.toJson(writer, value.dispensaCredenziale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContattoIbanReqRes)"
    }
}
